package app.codec;

/** A 16-byte identifier as records store it (an image's uid); EMPTY is all zeros. */
public final class UniqueId {
    public static final UniqueId EMPTY = new UniqueId(new byte[16]);

    private final byte[] bytes;

    public UniqueId(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /** The 16 bytes, in a new array. */
    public byte[] toByteArray() {
        return bytes.clone();
    }
}
