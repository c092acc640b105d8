package app.codec;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.modes.AEADCipher;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;

/** Known-answer test of AES-GCM: the GCM specification's test case 2 (zero key and IV, one zero block). */
public final class GcmSelfTest extends AeadSelfTest {
    public GcmSelfTest() {
        super(new AEADParameters(new KeyParameter(new byte[16]), 128, new byte[12]), new byte[16],
                HashUtils.decodeHex("0388dace60b6a392f328c2b971b2fe78ab6e47d42cec13bdf53a67b21257bddf"));
    }

    @Override
    protected AEADCipher newMode(BlockCipher engine) {
        return GCMBlockCipher.newInstance(engine);
    }
}
