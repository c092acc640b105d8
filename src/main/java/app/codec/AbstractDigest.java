package app.codec;

import java.util.Arrays;

/**
 * The Keccak sponge (FIPS 202) under the SHA-3 and SHAKE digests: a 1600-bit state, a rate of
 * 1600 - 2 * bitLength bits, input absorbed and output squeezed bit-wise (least significant bit of
 * each byte first), so a subclass can absorb its domain suffix of a few bits before squeezing.
 */
public abstract class AbstractDigest {
    private static final long[] ROUND_CONSTANTS = new long[24];
    private static final int[] ROTATIONS = new int[25];

    static {
        // rc(t) of FIPS 202, an LFSR over GF(2): round i sets bit 2^j - 1 of its constant to rc(j + 7i).
        int r = 1;
        boolean[] rc = new boolean[168];
        for (int t = 0; t < 168; t++) {
            rc[t] = (r & 1) != 0;
            r <<= 1;
            if ((r & 0x100) != 0) {
                r ^= 0x171;
            }
        }
        for (int i = 0; i < 24; i++) {
            for (int j = 0; j < 7; j++) {
                if (rc[j + 7 * i]) {
                    ROUND_CONSTANTS[i] |= 1L << ((1 << j) - 1);
                }
            }
        }
        // rho offsets: lane (x, y) walks from (1, 0) by (y, 2x + 3y) and turns by (t + 1)(t + 2) / 2.
        for (int t = 0, x = 1, y = 0; t < 24; t++) {
            ROTATIONS[x + 5 * y] = ((t + 1) * (t + 2) / 2) % 64;
            int nx = y;
            y = (2 * x + 3 * y) % 5;
            x = nx;
        }
    }

    public final long[] state = new long[25];
    public final byte[] queue = new byte[192];
    public final int rate;
    public int bitsInQueue;
    public final int bitLength;
    public boolean squeezing;

    public AbstractDigest(int bitLength) {
        this.bitLength = bitLength;
        this.rate = 1600 - (bitLength << 1);
    }

    public AbstractDigest(AbstractDigest source) {
        this.bitLength = source.bitLength;
        this.rate = source.rate;
        System.arraycopy(source.state, 0, state, 0, state.length);
        System.arraycopy(source.queue, 0, queue, 0, queue.length);
        this.bitsInQueue = source.bitsInQueue;
        this.squeezing = source.squeezing;
    }

    public abstract String getAlgorithmName();

    public abstract int doFinal(byte[] out, int outOff);

    public int getDigestSize() {
        return bitLength / 8;
    }

    public void update(byte in) {
        absorb(new byte[]{in}, 0, 8L);
    }

    public void update(byte[] in, int inOff, int len) {
        absorb(in, inOff, len * 8L);
    }

    public void reset() {
        Arrays.fill(state, 0L);
        Arrays.fill(queue, (byte) 0);
        bitsInQueue = 0;
        squeezing = false;
    }

    /** Absorbs bits of data from off; only the last call before squeezing may end inside a byte. */
    public void absorb(byte[] data, int off, long bits) {
        if (squeezing) {
            throw new IllegalStateException("attempt to absorb while squeezing");
        }
        if ((bitsInQueue & 7) != 0) {
            throw new IllegalStateException("attempt to absorb with odd length queue");
        }
        long whole = bits >>> 3;
        for (long i = 0; i < whole; i++) {
            queue[bitsInQueue >>> 3] = data[off + (int) i];
            bitsInQueue += 8;
            if (bitsInQueue == rate) {
                absorbQueue();
            }
        }
        int rest = (int) (bits & 7);
        if (rest != 0) {
            queue[bitsInQueue >>> 3] = (byte) (data[off + (int) whole] & ((1 << rest) - 1));
            bitsInQueue += rest;
        }
    }

    /** Squeezes bits of output (a whole number of bytes) to out, padding the input first (pad10*1). */
    public void squeeze(byte[] out, int off, long bits) {
        if (!squeezing) {
            queue[bitsInQueue >>> 3] |= (byte) (1 << (bitsInQueue & 7));
            if (++bitsInQueue == rate) {
                absorbQueue();
            }
            queue[(rate - 1) >>> 3] |= (byte) 0x80;
            absorbQueue();
            bitsInQueue = rate;
            squeezing = true;
        }
        if ((bits & 7) != 0) {
            throw new IllegalStateException("outputLength not a multiple of 8");
        }
        for (long done = 0; done < bits; ) {
            if (bitsInQueue == 0) {
                permute();
                bitsInQueue = rate;
            }
            int part = (int) Math.min(bitsInQueue, bits - done);
            int from = (rate - bitsInQueue) >>> 3;
            for (int i = 0; i < part >>> 3; i++) {
                out[off + (int) (done >>> 3) + i] = (byte) (state[(from + i) >>> 3] >>> (((from + i) & 7) << 3));
            }
            bitsInQueue -= part;
            done += part;
        }
    }

    /** Xors the full queue (rate bits, lanes little-endian) into the state and permutes. */
    private void absorbQueue() {
        for (int i = 0; i < rate >>> 3; i++) {
            state[i >>> 3] ^= (queue[i] & 0xFFL) << ((i & 7) << 3);
        }
        Arrays.fill(queue, (byte) 0);
        bitsInQueue = 0;
        permute();
    }

    /** Keccak-f[1600]: 24 rounds of theta, rho and pi, chi, iota. */
    private void permute() {
        long[] a = state;
        long[] b = new long[25];
        long[] c = new long[5];
        for (int round = 0; round < 24; round++) {
            for (int x = 0; x < 5; x++) {
                c[x] = a[x] ^ a[x + 5] ^ a[x + 10] ^ a[x + 15] ^ a[x + 20];
            }
            for (int x = 0; x < 5; x++) {
                long d = c[(x + 4) % 5] ^ Long.rotateLeft(c[(x + 1) % 5], 1);
                for (int y = 0; y < 25; y += 5) {
                    a[x + y] ^= d;
                }
            }
            for (int x = 0; x < 5; x++) {
                for (int y = 0; y < 5; y++) {
                    b[y + 5 * ((2 * x + 3 * y) % 5)] = Long.rotateLeft(a[x + 5 * y], ROTATIONS[x + 5 * y]);
                }
            }
            for (int y = 0; y < 25; y += 5) {
                for (int x = 0; x < 5; x++) {
                    a[x + y] = b[x + y] ^ (~b[(x + 1) % 5 + y] & b[(x + 2) % 5 + y]);
                }
            }
            a[0] ^= ROUND_CONSTANTS[round];
        }
    }
}
