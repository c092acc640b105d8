package app.codec;

/**
 * The output of a font table writer: big-endian values (the byte order of TrueType and CFF) and raw bytes,
 * into a byte stream.
 */
public class FormulaCache {
    public final Writer writer;

    public FormulaCache(OutputSink stream) {
        this.writer = new Writer(stream);
    }

    public void writeBytes(byte[] data) {
        writer.stream.write(data, 0, data.length);
    }

    /** Writes the low bytes of each value, most significant first. */
    public static final class Writer {
        public final OutputSink stream;

        public Writer(OutputSink stream) {
            this.stream = stream;
        }

        public void writeByte(byte value) {
            stream.writeByte(value);
        }

        public void writeUInt16(int value) {
            writeByte((byte) (value >> 8));
            writeByte((byte) value);
        }

        public void writeUInt24(int value) {
            writeByte((byte) (value >> 16));
            writeUInt16(value);
        }

        public void writeInt32(int value) {
            writeUInt16(value >> 16);
            writeUInt16(value);
        }
    }
}
