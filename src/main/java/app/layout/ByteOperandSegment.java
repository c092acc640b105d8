/*
 * Holds one byte operand as an int and moves it to and from binary streams: reading keeps it
 * unsigned (0 to 255) and then skips 6 or 12 bytes by format, while writing emits the byte and
 * moves 12 bytes on.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;

public final class ByteOperandSegment implements SegmentWriter {
    public int value;

    public ByteOperandSegment(int byteValue) {
        this.value = byteValue;
    }

    @Override
    public final void writeTo(DataWriter dataWriter) {
        dataWriter.writeByte((byte) this.value);
        dataWriter.output.seek(12L, 1);
    }

    public ByteOperandSegment(BinaryInput binaryReader, int format) {
        int skip = WordFibReader.isShortForm(format) ? 6 : 12;
        this.value = binaryReader.readByte() & 255;
        binaryReader.stream.seek((long) skip, 1);
    }
}
