/*
 * Hands AeadSelfTest the AES-CCM parameters and two fixed byte strings, and builds the CCM mode
 * over whichever block engine the base passes in.
 */
package app.codec;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.modes.AEADCipher;
import org.bouncycastle.crypto.modes.CCMBlockCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;

/** Known-answer test of AES-CCM: NIST SP 800-38C, example 1 (4-byte tag). */
public final class CcmSelfTest extends AeadSelfTest {
    public CcmSelfTest() {
        // AEADParameters takes the tag length in bits, so 32 means a 4-byte tag; the nonce is 7
        // bytes.
        super(new AEADParameters(new KeyParameter(HashUtils.decodeHex("404142434445464748494a4b4c4d4e4f")), 32,
                HashUtils.decodeHex("10111213141516"), HashUtils.decodeHex("0001020304050607")),
                HashUtils.decodeHex("20212223"), HashUtils.decodeHex("7162015b4dac255d"));
    }

    @Override
    protected AEADCipher newMode(BlockCipher engine) {
        return CCMBlockCipher.newInstance(engine);
    }
}
