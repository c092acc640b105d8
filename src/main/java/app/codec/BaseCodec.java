package app.codec;

/** A fixed-width text encoding: its name, and how one code unit is read from bytes at an offset. */
public abstract class BaseCodec {
    public abstract String getEncodingName();

    public abstract int readBigEndianInt(byte[] bytes, int offset);
}
