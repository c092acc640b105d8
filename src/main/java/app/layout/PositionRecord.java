package app.layout;

import app.codec.BinaryInput;

/**
 * A group shape's coordinate rectangle (OfficeArt type 0xF009): the offset and the size, each kept
 * packed as x (low 32 bits) and y (high 32 bits); in the record the rectangle is four ints, left, top,
 * right and bottom.
 */
public class PositionRecord extends ElementBase {
    public long offset;
    public long size;

    public PositionRecord() {
        super(61449, 1);
    }

    @Override
    public final void read(BinaryInput input) {
        int left = input.readInt(), top = input.readInt();
        this.offset = (left & 0xFFFFFFFFL) | ((long) top << 32);
        this.size = ((input.readInt() - left) & 0xFFFFFFFFL) | ((long) (input.readInt() - top) << 32);
    }

    @Override
    public final void write(RecordWriter writer) {
        writer.output.writeLong(this.offset);
        writer.output.writeInt((int) this.offset + (int) this.size);
        writer.output.writeInt((int) (this.offset >> 32) + (int) (this.size >> 32));
    }
}
