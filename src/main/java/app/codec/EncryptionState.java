package app.codec;

/**
 * The running state of an MD5 digest: the four chaining words (starting from the MD5 initial
 * values), the byte count and the partly filled 64-byte block. The copy constructor takes an
 * independent copy, so a copied state can be finished without touching the original.
 */
public final class EncryptionState implements ObjectState {
    public int a;
    public int b;
    public int c;
    public int d;
    public long count;
    public final byte[] buffer;

    public EncryptionState() {
        this.a = 0x67452301;
        this.b = 0xefcdab89;
        this.c = 0x98badcfe;
        this.d = 0x10325476;
        this.buffer = new byte[64];
    }

    public EncryptionState(EncryptionState other) {
        this.a = other.a;
        this.b = other.b;
        this.c = other.c;
        this.d = other.d;
        this.count = other.count;
        this.buffer = other.buffer.clone();
    }

    /**
     * The rotate-left of a round step: a = offset(a + f + x, s) + b.
     */
    public static int offset(int x, int n) {
        return (x << n) | (x >>> (32 - n));
    }
}
