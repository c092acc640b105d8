package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;

/**
 * An OfficeArt array property (IMsoArray): its complex data is a 6-byte header (element count,
 * allocated count, element size) followed by the elements, which data holds as read.
 */
public final class ArrayPropertyEntry extends ComplexProperty {
    public int count;
    /** The element size as stored in the header. */
    public int size;
    public byte[] data = new byte[0];

    public ArrayPropertyEntry(int id, int complexDataSize) {
        super(id, complexDataSize);
    }

    /** The elements as 32-bit little-endian values (4-byte elements); null when there are none. */
    public final int[] getInts() {
        if (this.count == 0) {
            return null;
        }
        int[] values = new int[this.count];
        for (int i = 0; i < this.count; i++) {
            int at = i * 4;
            values[i] = (this.data[at] & 0xFF) | (this.data[at + 1] & 0xFF) << 8 | (this.data[at + 2] & 0xFF) << 16
                    | (this.data[at + 3] & 0xFF) << 24;
        }
        return values;
    }

    @Override
    public final void readComplexData(BinaryInput input) {
        if (this.complexDataSize == 0) {
            return;
        }
        this.count = input.readUnsignedShort();
        input.readUnsignedShort();
        this.size = input.readUnsignedShort();
        this.data = input.readBytes(this.complexDataSize - 6);
    }

    @Override
    public final void writeComplexData(DataWriter writer) {
        if (this.complexDataSize == 0) {
            return;
        }
        writer.writeShort((short) this.count);
        writer.writeShort((short) this.count);
        writer.writeShort((short) this.size);
        writer.writeBytes(this.data);
    }

    // Stand-in: how a 16-bit element marks a formula reference is not written; the value is kept as a literal (EscherConverter's border elements).
    public static BorderWidth decodeValue(int value) {
        return new BorderWidth(value);
    }

    // Stand-in: decoding the elements into path vertices (EscherConverter, properties 325/337) is not written.
    public final PathPoint[] getPoints() {
        return null;
    }
}
