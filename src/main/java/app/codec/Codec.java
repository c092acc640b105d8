package app.codec;

/** A hash function that hashes a byte range in one call. */
public abstract class Codec {
    public abstract byte[] computeHash(byte[] data, int offset, int count);
}
