package app.codec;

import java.math.BigInteger;

/** Unsigned big-endian bytes of a BigInteger. */
public final class BigIntegerBytes {
    private BigIntegerBytes() {
    }

    /** The value's magnitude, left-padded with zeros to length bytes. */
    public static byte[] toUnsignedBytes(int length, BigInteger value) {
        byte[] b = value.toByteArray();
        if (b.length == length) return b;
        int start = b[0] == 0 && b.length > 1 ? 1 : 0;
        int count = b.length - start;
        if (count > length) throw new IllegalArgumentException("value too large");
        byte[] out = new byte[length];
        System.arraycopy(b, start, out, length - count, count);
        return out;
    }
}
