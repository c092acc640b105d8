package app.layout;

import app.codec.BinaryInput;

/**
 * A group shape's coordinate rectangle (OfficeArt type 0xF009): the offset and the size, each kept
 * packed as x (low 32 bits) and y (high 32 bits), and written as four ints in that order.
 */
public class PositionRecord extends ElementBase {
    public long offset;
    public long size;

    public PositionRecord() {
        super(61449, 1);
    }

    @Override
    public final void read(BinaryInput input) {
        this.offset = (input.readInt() & 0xFFFFFFFFL) | ((long) input.readInt() << 32);
        this.size = (input.readInt() & 0xFFFFFFFFL) | ((long) input.readInt() << 32);
    }

    @Override
    public final void write(RecordWriter writer) {
        writer.output.writeLong(this.offset);
        writer.output.writeLong(this.size);
    }
}
