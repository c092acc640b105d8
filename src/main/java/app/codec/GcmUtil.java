/*
 * Bit-level helpers for 128-bit blocks held as four ints, the first word taken from the first four
 * bytes: a branch-free field multiply, a one-bit shift with reduction, a 16-byte XOR and a
 * byte-to-int conversion. A lookup table is filled once when the class loads.
 */
package app.codec;

public abstract class GcmUtil {

    public static final int[] CRC_TABLE = new int[256];

    static {
        // Each entry is the XOR of the constant shifted right by 7 - b for every set bit b of the
        // index, so entries combine linearly: table[a ^ b] == table[a] ^ table[b].
        for (int i1 = 0; i1 < 256; i1++) {
            int outputByte = 0;
            for (int i2 = 7; i2 >= 0; i2--) {
                if ((i1 & (1 << i2)) != 0) {
                    outputByte ^= -520093696 >>> (7 - i2);
                }
            }
            CRC_TABLE[i1] = outputByte;
        }
    }


    /**
     * Shifts the 128-bit value right by one bit across the words; when the bit shifted out of x[3]
     * was set, 0xe1000000 is XORed into the top word as the reduction step. Each input word is
     * read before its output word is written, so out may be x itself.
     */
    public static void multiplyByX(int[] x, int[] out)
    {
        int x0 = x[0];
        out[0] = x0 >>> 1;
        int x1 = x[1];
        out[1] = (x0 << 31) | (x1 >>> 1);
        int x2 = x[2];
        out[2] = (x1 << 31) | (x2 >>> 1);
        int x3 = x[3];
        out[3] = (x2 << 31) | (x3 >>> 1);
        if ((x3 << 31) >> 8 != 0)
            out[0] ^= 0xe1000000;
    }


    /**
     * Reads four ints through readIntBigEndian at offsets 0, 4, 8 and 12, so bytes must hold at
     * least 16 bytes.
     */
    public static int[] toIntArray(byte[] bytes) {
        int[] words = new int[4];
        int i = 0;
        for (int i2 = 0; i2 < 4; i2++) {
            words[i2] = BitArrays.readIntBigEndian(bytes, i);
            i += 4;
        }
        return words;
    }

    // Multiplies x by y in GF(2^128) and stores the product in x
    public static void multiply(int[] x, int[] y)
    {
        int v0 = x[0];
        int v1 = x[1];
        int v2 = x[2];
        int v3 = x[3];
        int z0 = 0;
        int z1 = 0;
        int z2 = 0;
        int z3 = 0;

        for (int word = 0; word < 4; ++word) {
            int bits = y[word];
            for (int bit = 0; bit < 32; ++bit) {
                // mask is all ones when the current top bit of y is set and zero otherwise, so V
                // is added into Z without branching.
                int mask = bits >> 31;
                bits <<= 1;
                z0 ^= v0 & mask;
                z1 ^= v1 & mask;
                z2 ^= v2 & mask;
                z3 ^= mask & v3;

                // Nonzero only when V's lowest bit is set, so the constant is XORed in exactly
                // when the shift drops a bit.
                int carry = (v3 << 31) >> 8;
                v3 = (v3 >>> 1) | (v2 << 31);
                v2 = (v2 >>> 1) | (v1 << 31);
                v1 = (v1 >>> 1) | (v0 << 31);
                v0 = (v0 >>> 1) ^ (carry & 0xe1000000);
            }
        }
        // x is written only after the loop, so x and y may be the same array.
        x[0] = z0;
        x[1] = z1;
        x[2] = z2;
        x[3] = z3;
    }

    /**
     * XORs the first 16 bytes of other into block in place; both must hold at least 16 bytes.
     */
    public static void xorBlock(byte[] block, byte[] other) {
        block[0] = (byte) (block[0] ^ other[0]);
        block[1] = (byte) (block[1] ^ other[1]);
        block[2] = (byte) (block[2] ^ other[2]);
        block[3] = (byte) (block[3] ^ other[3]);
        block[4] = (byte) (block[4] ^ other[4]);
        block[5] = (byte) (block[5] ^ other[5]);
        block[6] = (byte) (block[6] ^ other[6]);
        block[7] = (byte) (block[7] ^ other[7]);
        block[8] = (byte) (block[8] ^ other[8]);
        block[9] = (byte) (block[9] ^ other[9]);
        block[10] = (byte) (block[10] ^ other[10]);
        block[11] = (byte) (block[11] ^ other[11]);
        block[12] = (byte) (block[12] ^ other[12]);
        block[13] = (byte) (block[13] ^ other[13]);
        block[14] = (byte) (block[14] ^ other[14]);
        block[15] = (byte) (block[15] ^ other[15]);
    }


}
