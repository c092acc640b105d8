package app.codec;

/**
 * Range checks on arrays.
 */
public final class Arrays {
    /** Fails unless bytes is not null and index..index+count lies inside it. */
    public static void checkBounds(byte[] bytes, int index, int count) {
        if (bytes == null) throw new NullPointerException("bytes");
        if (index < 0 || count < 0 || index > bytes.length - count) {
            throw new IndexOutOfBoundsException("index " + index + ", count " + count + ", length " + bytes.length);
        }
    }
}
