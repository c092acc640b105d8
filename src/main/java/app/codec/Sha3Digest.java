/*
 * SHA-3 digest restricted to the four standard output sizes.
 */
package app.codec;

import app.util.calc.TextMathUtils;

public final class Sha3Digest extends AbstractDigest {
    @Override
    public final int doFinal(byte[] bArr, int i) {
        // SHA-3 domain separation suffix: the two bits 01
        absorb(new byte[]{2}, 0, 2L);
        // Output occupies bitLength/8 bytes starting at offset i; 256 bits gives 32 bytes. reset
        // lets the instance be used again.
        squeeze(bArr, i, this.bitLength);
        reset();
        return this.bitLength / 8;
    }

    public Sha3Digest(Sha3Digest sha3Digest) {
        super(sha3Digest);
    }

    @Override
    public final String getAlgorithmName() {
        return "SHA3-" + this.bitLength;
    }

    public Sha3Digest(int i) {
        // Validation runs inside the super argument, so an unsupported length throws before the
        // superclass constructor runs.
        super(checkBitLength(i));
    }

    private static int checkBitLength(int i) {
        if (i != 224 && i != 256 && i != 384 && i != 512) {
            throw new IllegalArgumentException(TextMathUtils.concatStringIntString("'bitLength' ", i, " not supported for SHA-3"));
        }
        return i;
    }
}
