/*
 * Input assembles each value from single bytes, high byte first, and throws IllegalStateException
 * once the stream runs dry; TableReader exposes an unsigned 16-bit read and byte blocks through
 * it.
 */
package app.codec;

/**
 * Reads big-endian font table data (the byte order of TrueType and CFF) from a byte stream.
 */
public final class TableReader {
    public final Input input;

    public TableReader(OutputSink stream) {
        this.input = new Input(stream);
    }

    public int readUInt16() {
        return input.readInt16() & 0xFFFF;
    }

    public byte[] readBytes(int count) {
        return input.readBytes(count);
    }

    /** Big-endian values; reading past the end is an error. */
    public static final class Input {
        public final OutputSink stream;

        public Input(OutputSink stream) {
            this.stream = stream;
        }

        public byte readByte() {
            int b = stream.readByte();
            // A negative readByte result is taken as the end of the stream.
            if (b < 0) {
                throw new IllegalStateException("Unexpected end of font data.");
            }
            return (byte) b;
        }

        public short readInt16() {
            // Java evaluates the operands left to right, so the first byte becomes the high one:
            // 0x12 then 0x34 gives 0x1234.
            return (short) (((readByte() & 0xFF) << 8) | (readByte() & 0xFF));
        }

        public int readInt24() {
            return ((readInt16() & 0xFFFF) << 8) | (readByte() & 0xFF);
        }

        public long readUInt32() {
            // The long mask keeps the high half unsigned: four 0xFF bytes give 4294967295, not -1.
            return ((readInt16() & 0xFFFFL) << 16) | (readInt16() & 0xFFFF);
        }

        public byte[] readBytes(int count) {
            byte[] bytes = new byte[count];
            if (stream.read(bytes, 0, count) != count) {
                throw new IllegalStateException("Unexpected end of font data.");
            }
            return bytes;
        }
    }
}
