/*
 * Writes values to an OutputSink in little-endian byte order through a 16-byte scratch buffer
 * shared by the primitive writers. Chars are encoded with the Unicode CodePageEncoding.
 */
package app.codec;

public class DataWriter {
    public OutputSink output;
    public byte[] buffer;
    public CodePageEncoding encoder;

    public DataWriter(OutputSink stream) {
        encoder = CodePageEncoding.getUnicode();
        output = stream;
        buffer = new byte[16];
    }

    public final void writeByte(byte value) {
        buffer[0] = value;
        output.write(buffer, 0, 1);
    }

    /**
     * Writes the low 32 bits first, so the whole long comes out little-endian.
     */
    public final void writeLong(long value) {
        writeInt((int) value);
        writeInt((int) (value >>> 32));
    }

    public final void writeShort(short value) {
        buffer[0] = (byte) value;
        buffer[1] = (byte) (value >>> 8);
        output.write(buffer, 0, 2);
    }

    /**
     * For example, 0x01020304 is written as the bytes 04 03 02 01.
     */
    public final void writeInt(int value) {
        buffer[0] = (byte) value;
        buffer[1] = (byte) (value >>> 8);
        buffer[2] = (byte) (value >>> 16);
        buffer[3] = (byte) (value >>> 24);
        output.write(buffer, 0, 4);
    }

    public final void writeBytes(byte[] value) {
        output.write(value, 0, value.length);
    }

    public final void writeChars(char[] buf) {
        if (buf.length != 0) {
            byte[] data = encoder.encodeChars(buf, 0, buf.length);
            output.write(data, 0, data.length);
        }
    }
}
