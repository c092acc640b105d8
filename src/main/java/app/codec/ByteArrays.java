package app.codec;

/** The shared empty byte array. */
public final class ByteArrays {
    public static final byte[] SHARED = new byte[0];

    private ByteArrays() {
    }
}
