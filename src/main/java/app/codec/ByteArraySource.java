package app.codec;

/**
 * Something that hands out a byte array (read by ByteArrayAction).
 */
public interface ByteArraySource {
    byte[] getBytes();
}
