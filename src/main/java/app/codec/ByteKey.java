/*
 * Wraps a byte array so it can serve as a value key: two keys are equal only when both are exactly
 * ByteKey and their arrays compare equal. The hash folds in every byte.
 */
package app.codec;

public final class ByteKey {
    public byte[] buffer;

    public ByteKey(byte[] buffer) {
        this.buffer = buffer == null ? new byte[10] : buffer;
    }

    public final boolean equals(Object obj) {
        if (BitArrays.isSameRef(null, obj)) {
            return false;
        }
        if (BitArrays.isSameRef(this, obj)) {
            return true;
        }
        if (obj.getClass() == ByteKey.class) {
            return ArrayUtil.arrayEquals(this.buffer, ((ByteKey) obj).buffer);
        }
        return false;
    }

    public final int hashCode() {
        int i = 0;
        for (byte b : this.buffer) {
            // Each byte is taken unsigned, and overflow wraps. For {1, 2} the hash goes 0, then 1,
            // then 1*397 ^ 2 = 399. Changing buffer while the key sits in a hash collection
            // changes this value.
            i = (i * 397) ^ (b & 255);
        }
        return i;
    }
}
