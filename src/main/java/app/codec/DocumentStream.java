package app.codec;

/**
 * Reads big-endian values (the byte order of font files) from a stream; input reads the same
 * stream in little-endian order. Reading past the end is an error.
 */
public class DocumentStream {
    public final Input input;

    public DocumentStream(OutputSink stream) {
        this.input = new Input(stream);
    }

    public int readInt() {
        return (readShort() << 16) | (readShort() & 0xFFFF);
    }

    /** The unsigned 16-bit value in a short: callers mask it with 0xFFFF. */
    public short readUShort() {
        return readShort();
    }

    public byte readByte() {
        return input.readByte();
    }

    public short readShort() {
        return (short) (((input.readByte() & 0xFF) << 8) | (input.readByte() & 0xFF));
    }

    /** The next count bytes; reading past the end is an error. */
    public byte[] readBytes(int count) {
        byte[] b = new byte[count];
        for (int i = 0; i < count; i++) b[i] = input.readByte();
        return b;
    }

    /** Little-endian values. */
    public static final class Input {
        public final OutputSink stream;

        public Input(OutputSink stream) {
            this.stream = stream;
        }

        public byte readByte() {
            int b = stream.readByte();
            if (b < 0) {
                throw new IllegalStateException("Unexpected end of stream.");
            }
            return (byte) b;
        }

        public long readLong() {
            long value = 0;
            for (int i = 0; i < 8; i++) {
                value |= (readByte() & 0xFFL) << (i * 8);
            }
            return value;
        }
    }
}
