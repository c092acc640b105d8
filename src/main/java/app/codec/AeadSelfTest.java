/*
 * Each run makes a fresh mode with the subclass's newMode over a new engine from source and
 * initializes it with the same parameters. test first encrypts plain and needs the whole output
 * (ciphertext followed by the tag) to equal expected. It then decrypts expected and needs the
 * result to equal plain.
 */
package app.codec;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.modes.AEADCipher;
import org.bouncycastle.crypto.params.AEADParameters;

/**
 * A known-answer test of an authenticated mode (Bouncy Castle's, over the source's block engine): the
 * plaintext must encrypt to exactly the expected ciphertext and tag, and that must decrypt back.
 */
public abstract class AeadSelfTest extends SelfTest<TypedSource<BlockEngine>> {
    private final AEADParameters params;
    private final byte[] plain;
    private final byte[] expected;

    protected AeadSelfTest(AEADParameters params, byte[] plain, byte[] expected) {
        this.params = params;
        this.plain = plain;
        this.expected = expected;
    }

    protected abstract AEADCipher newMode(BlockCipher engine);

    @Override
    public final void test(TypedSource<BlockEngine> source) {
        if (!BitArrays.arrayEquals(expected, run(source, true, plain))) {
            throw new SelfTestException("Failed self test on encryption");
        }
        if (!BitArrays.arrayEquals(plain, run(source, false, expected))) {
            throw new SelfTestException("Failed self test on decryption");
        }
    }

    private byte[] run(TypedSource<BlockEngine> source, boolean encrypt, byte[] in) {
        AEADCipher mode = newMode(BlockCiphers.asBlockCipher(source.create()));
        mode.init(encrypt, params);
        // The size covers the tag: it adds the tag length when encrypting and takes it off when
        // decrypting.
        byte[] out = new byte[mode.getOutputSize(in.length)];
        try {
            // doFinal writes at the offset processBytes returned; when decrypting it checks the
            // tag and throws on a mismatch.
            mode.doFinal(out, mode.processBytes(in, 0, in.length, out, 0));
        } catch (InvalidCipherTextException e) {
            // A tag mismatch is reported as a decryption failure.
            throw new SelfTestException("Failed self test on decryption");
        }
        return out;
    }
}
