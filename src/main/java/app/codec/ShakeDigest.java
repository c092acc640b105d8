package app.codec;

import app.util.calc.TextMathUtils;
public class ShakeDigest extends AbstractDigest implements ExtendableOutputDigest {
    public ShakeDigest(int inputCount) {
        super(checkBitLength(inputCount));
    }

    // Validates the length before the superclass is initialised with it
    private static int checkBitLength(int bitLength) {
        if (bitLength != 128 && bitLength != 256) {
            throw new IllegalArgumentException(TextMathUtils.concatStringIntString("'bitLength' ", bitLength, " not supported for SHAKE"));
        }
        return bitLength;
    }

    @Override
    public final int doFinal(byte[] out, int outOff) {
        // bitLength is in bits, so SHAKE256 gives 256 / 8 = 32 bytes. The reset afterwards
        // lets the digest be reused.
        int length = this.squeezeBytes(out, outOff, this.bitLength / 8);
        this.reset();
        return length;
    }

    @Override
    public final String getAlgorithmName() {
        return "SHAKE" + this.bitLength;
    }

    public int squeezeBytes(byte[] out, int outOff, int length) {
        if (!this.squeezing) {
            // The 4-bit suffix is absorbed only once, on the first squeeze. Later calls continue
            // the same output stream.
            this.absorb(new byte[]{15}, 0, 4L);
        }

        this.squeeze(out, outOff, (long) length * 8L);
        return length;
    }


}
