package app.codec;

/**
 * Writes big-endian values (the byte order of font files) to a stream; output writes the same
 * stream in little-endian order.
 */
public class BinaryWriter {
    public final Output output;

    public BinaryWriter(OutputSink stream) {
        this.output = new Output(stream);
    }

    public void writeInt(int value) {
        writeShort((short) (value >>> 16));
        writeShort((short) value);
    }

    public void writeUShort(int value) {
        writeShort((short) value);
    }

    public void writeShort(short value) {
        output.stream.writeByte((byte) (value >>> 8));
        output.stream.writeByte((byte) value);
    }

    /** Little-endian values. */
    public static final class Output {
        public final OutputSink stream;

        public Output(OutputSink stream) {
            this.stream = stream;
        }

        public void writeLong(long value) {
            for (int i = 0; i < 8; i++) {
                stream.writeByte((byte) (value >>> (i * 8)));
            }
        }
    }
}
