package app.codec;

/** A hash function by name, with its block size in bytes (the size HMAC pads its key to). */
public final class DigestId {
    public final String name;
    public final int blockSize;

    public DigestId(String name, int blockSize) {
        this.name = name;
        this.blockSize = blockSize;
    }
}
