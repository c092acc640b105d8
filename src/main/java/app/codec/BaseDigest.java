/*
 * update buffers bytes and runs the compression function on each full block. finish pads the last
 * data and hashes it, and a subclass then reads h0..h7 for its output. reset zeroes everything,
 * including the chaining values.
 */
package app.codec;

/**
 * The SHA-512 family's running state: a 128-byte block buffer, the 128-bit message length and the
 * eight chaining values h0..h7, which a subclass sets in reset and reads after finish.
 */
public abstract class BaseDigest implements Digest {
    /**
     * The 80 SHA-512 round constants, one per compression round.
     */
    private static final long[] K = {
        0x428a2f98d728ae22L, 0x7137449123ef65cdL, 0xb5c0fbcfec4d3b2fL, 0xe9b5dba58189dbbcL,
        0x3956c25bf348b538L, 0x59f111f1b605d019L, 0x923f82a4af194f9bL, 0xab1c5ed5da6d8118L,
        0xd807aa98a3030242L, 0x12835b0145706fbeL, 0x243185be4ee4b28cL, 0x550c7dc3d5ffb4e2L,
        0x72be5d74f27b896fL, 0x80deb1fe3b1696b1L, 0x9bdc06a725c71235L, 0xc19bf174cf692694L,
        0xe49b69c19ef14ad2L, 0xefbe4786384f25e3L, 0x0fc19dc68b8cd5b5L, 0x240ca1cc77ac9c65L,
        0x2de92c6f592b0275L, 0x4a7484aa6ea6e483L, 0x5cb0a9dcbd41fbd4L, 0x76f988da831153b5L,
        0x983e5152ee66dfabL, 0xa831c66d2db43210L, 0xb00327c898fb213fL, 0xbf597fc7beef0ee4L,
        0xc6e00bf33da88fc2L, 0xd5a79147930aa725L, 0x06ca6351e003826fL, 0x142929670a0e6e70L,
        0x27b70a8546d22ffcL, 0x2e1b21385c26c926L, 0x4d2c6dfc5ac42aedL, 0x53380d139d95b3dfL,
        0x650a73548baf63deL, 0x766a0abb3c77b2a8L, 0x81c2c92e47edaee6L, 0x92722c851482353bL,
        0xa2bfe8a14cf10364L, 0xa81a664bbc423001L, 0xc24b8b70d0f89791L, 0xc76c51a30654be30L,
        0xd192e819d6ef5218L, 0xd69906245565a910L, 0xf40e35855771202aL, 0x106aa07032bbd1b8L,
        0x19a4c116b8d2d0c8L, 0x1e376c085141ab53L, 0x2748774cdf8eeb99L, 0x34b0bcb5e19b48a8L,
        0x391c0cb3c5c95a63L, 0x4ed8aa4ae3418acbL, 0x5b9cca4f7763e373L, 0x682e6ff3d6b2b8a3L,
        0x748f82ee5defb2fcL, 0x78a5636f43172f60L, 0x84c87814a1f0ab72L, 0x8cc702081a6439ecL,
        0x90befffa23631e28L, 0xa4506cebde82bde9L, 0xbef9a3f7b2c67915L, 0xc67178f2e372532bL,
        0xca273eceea26619cL, 0xd186b8c721c0c207L, 0xeada7dd6cde0eb1eL, 0xf57d4f7fee6ed178L,
        0x06f067aa72176fbaL, 0x0a637dc5a2c898a6L, 0x113f9804bef90daeL, 0x1b710b35131c471bL,
        0x28db77f523047d84L, 0x32caab7b40c72493L, 0x3c9ebe0a15c9bebcL, 0x431d67c49c100d4cL,
        0x4cc5d4becb3e42b6L, 0x597f299cfc657e2aL, 0x5fcb6fab3ad6faecL, 0x6c44198c4a475817L
    };

    /**
     * reset leaves these at zero, so a subclass's reset has to set its initial values.
     */
    public long h0, h1, h2, h3, h4, h5, h6, h7;
    private final byte[] block = new byte[128];
    private int blockOff;
    private long byteCountLow;
    private long byteCountHigh;

    protected BaseDigest() {
        // This is a virtual call, so a subclass's reset runs here and sets its initial chaining
        // values.
        reset();
    }

    protected BaseDigest(BaseDigest other) {
        copyIn(other);
    }

    /**
     * Copies the buffered bytes, the count and the chaining values, so the copy continues from the
     * same point on its own.
     */
    protected final void copyIn(BaseDigest other) {
        System.arraycopy(other.block, 0, block, 0, block.length);
        blockOff = other.blockOff;
        byteCountLow = other.byteCountLow;
        byteCountHigh = other.byteCountHigh;
        h0 = other.h0; h1 = other.h1; h2 = other.h2; h3 = other.h3;
        h4 = other.h4; h5 = other.h5; h6 = other.h6; h7 = other.h7;
    }

    @Override
    public void update(byte in) {
        block[blockOff++] = in;
        // A full block is compressed at once; processBlock sets blockOff back to 0.
        if (blockOff == block.length) {
            processBlock();
        }
        // The byte count spans two longs: when low wraps from all ones to 0, the carry goes into
        // high.
        if (++byteCountLow == 0) {
            byteCountHigh++;
        }
    }

    @Override
    public void update(byte[] in, int inOff, int len) {
        // One byte at a time, so block boundaries and the count are kept by the single-byte path.
        for (int i = 0; i < len; i++) {
            update(in[inOff + i]);
        }
    }

    /** Pads the message with 0x80, zeros and the 128-bit bit length, and hashes the last block. */
    protected final void finish() {
        // The bit count is the byte count times 8 over 128 bits; the top three bits of low move
        // into high. For example, low = 2^61 bytes gives bitsLow 0 and bitsHigh 1.
        long bitsLow = byteCountLow << 3;
        long bitsHigh = (byteCountHigh << 3) | (byteCountLow >>> 61);
        block[blockOff++] = (byte) 0x80;
        // The 16-byte length needs offsets 112..127 free. With 112 data bytes, blockOff is 113
        // after the 0x80 byte, so that block is zero-filled and compressed, and the length goes
        // into a new block.
        if (blockOff > 112) {
            while (blockOff < 128) block[blockOff++] = 0;
            processBlock();
        }
        while (blockOff < 112) block[blockOff++] = 0;
        // The length is written big-endian, high half first.
        putLong(bitsHigh, 112);
        putLong(bitsLow, 120);
        processBlock();
    }

    @Override
    public void reset() {
        blockOff = 0;
        byteCountLow = 0;
        byteCountHigh = 0;
        java.util.Arrays.fill(block, (byte) 0);
        h0 = h1 = h2 = h3 = h4 = h5 = h6 = h7 = 0;
    }

    private void putLong(long v, int off) {
        for (int i = 7; i >= 0; i--) {
            // The last byte gets the lowest eight bits, which gives a big-endian long.
            block[off + i] = (byte) v;
            v >>>= 8;
        }
    }

    /**
     * The 16 message words are read big-endian and extended to 80 by the schedule. After 80 rounds
     * each working variable is added to its chaining value.
     */
    private void processBlock() {
        long[] w = new long[80];
        for (int t = 0; t < 16; t++) {
            long v = 0;
            for (int i = 0; i < 8; i++) v = (v << 8) | (block[t * 8 + i] & 0xFF);
            w[t] = v;
        }
        for (int t = 16; t < 80; t++) {
            long s0 = Long.rotateRight(w[t - 15], 1) ^ Long.rotateRight(w[t - 15], 8) ^ (w[t - 15] >>> 7);
            long s1 = Long.rotateRight(w[t - 2], 19) ^ Long.rotateRight(w[t - 2], 61) ^ (w[t - 2] >>> 6);
            w[t] = w[t - 16] + s0 + w[t - 7] + s1;
        }
        long a = h0, b = h1, c = h2, d = h3, e = h4, f = h5, g = h6, h = h7;
        for (int t = 0; t < 80; t++) {
            long t1 = h + (Long.rotateRight(e, 14) ^ Long.rotateRight(e, 18) ^ Long.rotateRight(e, 41))
                    + ((e & f) ^ (~e & g)) + K[t] + w[t];
            long t2 = (Long.rotateRight(a, 28) ^ Long.rotateRight(a, 34) ^ Long.rotateRight(a, 39))
                    + ((a & b) ^ (a & c) ^ (b & c));
            h = g; g = f; f = e; e = d + t1; d = c; c = b; b = a; a = t1 + t2;
        }
        h0 += a; h1 += b; h2 += c; h3 += d; h4 += e; h5 += f; h6 += g; h7 += h;
        blockOff = 0;
    }
}
