/*
 * UTF-32BE codec that reads four bytes from offset as one int, most significant byte first. For
 * example, 00 00 01 02 gives 0x102. offset + 3 must lie inside the array.
 */
package app.codec;

public final class Utf32BEReader extends BaseCodec {
    @Override // app.codec.BaseCodec
    public final String getEncodingName() {
        return "UTF-32BE";
    }

    @Override
    public final int readBigEndianInt(byte[] bytes, int offset) {
        return (bytes[offset + 3] & 255 & 255) | (((bytes[offset + 0] & 255) & 255) << 24) | (((bytes[offset + 1] & 255) & 255) << 16) | (((bytes[offset + 2] & 255) & 255) << 8);
    }
}
