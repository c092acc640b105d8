package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;

/**
 * A child shape's rectangle in its group's coordinates (OfficeArt type 0xF00F): left, top, right
 * and bottom, written as four ints in that order.
 */
public class BoundsRecord extends ElementBase {
    public int minX;
    public int minY;
    public int maxX;
    public int maxY;

    public BoundsRecord() {
        super(61455, 0);
    }

    @Override
    public final void read(BinaryInput input) {
        this.minX = input.readInt();
        this.minY = input.readInt();
        this.maxX = input.readInt();
        this.maxY = input.readInt();
    }

    @Override
    public final void write(RecordWriter writer) {
        DataWriter output = writer.output;
        output.writeInt(this.minX);
        output.writeInt(this.minY);
        output.writeInt(this.maxX);
        output.writeInt(this.maxY);
    }
}
