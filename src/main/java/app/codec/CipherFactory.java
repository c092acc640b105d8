/*
 * create asks the source for a block engine and takes the spec's IV, or makes a random one when
 * encrypting. It then wraps the engine in the chosen Bouncy Castle mode, adds buffering with or
 * without padding, and initialises it with the key and IV. When the mode is a stream cipher, the
 * CipherEngine also holds it unbuffered.
 */
package app.codec;

import java.security.SecureRandom;
import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DefaultBufferedBlockCipher;
import org.bouncycastle.crypto.StreamCipher;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.modes.CFBBlockCipher;
import org.bouncycastle.crypto.modes.OFBBlockCipher;
import org.bouncycastle.crypto.modes.SICBlockCipher;
import org.bouncycastle.crypto.paddings.BlockCipherPadding;
import org.bouncycastle.crypto.paddings.ISO10126d2Padding;
import org.bouncycastle.crypto.paddings.ISO7816d4Padding;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.paddings.TBCPadding;
import org.bouncycastle.crypto.paddings.X923Padding;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * Builds the engine of an AES cipher spec: a fresh, self-tested block engine from the source, in the
 * spec's mode (ECB, CBC, CFB, OFB, CTR) and padding, keyed with the checked key and the spec's IV. The
 * modes and paddings are Bouncy Castle's, over the project's block engine.
 */
public final class CipherFactory {
    private CipherFactory() {
    }

    public static CipherEngine create(boolean encrypt, KeyIvPair key, TypedSource<BlockEngine> engines,
                                      AesSpecs.AesCipher spec, SecureRandom random) {
        BlockCipher block = BlockCiphers.asBlockCipher(engines.create());
        CipherMode mode = (CipherMode) spec.algorithm.mode;
        byte[] iv = spec.nextBlock();
        // ECB takes no IV. Other modes get a random one-block IV (16 bytes for AES) only when
        // encrypting with a random source. Decrypting cannot recreate the IV the data was
        // encrypted with, so it throws.
        if (iv == null && mode != CipherMode.ECB) {
            if (!encrypt || random == null) {
                throw new IllegalArgumentException(mode.baseMode.label + " mode needs an IV");
            }
            iv = new byte[block.getBlockSize()];
            random.nextBytes(iv);
        }
        BlockCipher moded;
        // CFB and OFB carry their feedback size in bits, so CFB8 feeds back one byte; CTR is
        // Bouncy Castle's SIC counter mode.
        switch (mode) {
            case ECB: moded = block; break;
            case CBC: moded = CBCBlockCipher.newInstance(block); break;
            case CFB8: moded = CFBBlockCipher.newInstance(block, 8); break;
            case CFB64: moded = CFBBlockCipher.newInstance(block, 64); break;
            case CFB128: moded = CFBBlockCipher.newInstance(block, 128); break;
            case OFB64: moded = new OFBBlockCipher(block, 64); break;
            case OFB128: moded = new OFBBlockCipher(block, 128); break;
            case CTR: moded = SICBlockCipher.newInstance(block); break;
            default: throw new IllegalArgumentException("not a cipher mode: " + mode.baseMode.label);
        }
        PaddingScheme padding = (PaddingScheme) spec.algorithm.padding;
        // Without padding, ECB and CBC need block-aligned input, and doFinal on a partial block
        // fails; CFB, OFB and CTR accept any length.
        BufferedBlockCipher buffered = padding == null ? new DefaultBufferedBlockCipher(moded)
                : new PaddedBufferedBlockCipher(moded, padding(padding));
        CipherParameters params = new KeyParameter(key.iv);
        // iv is null here only for ECB, which is keyed with the bare key parameter.
        buffered.init(encrypt, iv == null ? params : new ParametersWithIV(params, iv));
        // CFB, OFB and CTR implement StreamCipher in Bouncy Castle, while ECB and CBC do not, so
        // for them the delegate is null.
        return new CipherEngine(buffered, moded instanceof StreamCipher ? new WrappedCipher((StreamCipher) moded) : null);
    }

    /**
     * Maps the spec's padding scheme to Bouncy Castle's; any other value throws instead of
     * encrypting unpadded.
     */
    private static BlockCipherPadding padding(PaddingScheme padding) {
        switch (padding) {
            case PKCS7: return new PKCS7Padding();
            case ISO10126_2: return new ISO10126d2Padding();
            case X923: return new X923Padding();
            case ISO7816_4: return new ISO7816d4Padding();
            case TBC: return new TBCPadding();
            default: throw new IllegalArgumentException("no block padding " + padding);
        }
    }
}
