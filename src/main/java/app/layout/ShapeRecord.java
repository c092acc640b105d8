/*
 * A record that reads and writes a shape id and a flags word as two ints, in that order, and
 * reports flip, background, deleted and property state from the flag bits.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.BitArrays;

public class ShapeRecord extends ElementBase {
	public int shapeId;
	public int flags;
	
	public ShapeRecord() { super(61450, 2); }

	@Override
	public final void read(BinaryInput reader) {
		this.shapeId = reader.readInt();
		this.flags = reader.readInt();
	}

	@Override
	public final void write(RecordWriter writer) {
		writer.output.writeInt(this.shapeId);
		writer.output.writeInt(this.flags);
	}

	/**
	 * Combines the two flip bits: 0x40 alone gives 1, 0x80 alone gives 2 and both give 3, so flags
	 * 0xC0 give 3.
	 */
	public final int getShapeType() {
		if ((this.flags & 0x40) != 0 && (this.flags & 0x80) != 0)
			return 3;
		if ((this.flags & 0x40) != 0)
			return 1;
		if ((this.flags & 0x80) != 0)
			return 2;
		return 0;
	}

	/**
	 * 0x80 is the vertical flip bit and 0x40 the horizontal one, matching how getShapeType reads
	 * them.
	 */
	public final void setFlipVertical(boolean value) {
        this.flags = BitArrays.setOrClearBits(this.flags, 0x80, value);
	}
	
	public final void setFlipHorizontal(boolean value) {
        this.flags = BitArrays.setOrClearBits(this.flags, 0x40, value);
	}
	
	public final boolean isBackground() {
		final boolean set = ((this.flags & 0x400) != 0);
		return set;
	}
	
	public final boolean isDeleted() {
		final boolean set = ((this.flags & 0x8) != 0);
		return set;
	}
	
	public final boolean hasShapeProperties() {
		final boolean set = ((this.flags & 0x800) != 0);
		return set;
	}
	
	@Override
	public String toString() {
		final var sb = new StringBuilder();
		BitArrays.appendFormat(sb, "{0}\n", super.toString());
		// Flags are printed both in hex and in decimal.
		BitArrays.appendFormat(sb, "ShapeId:{0:X}, ShapeRecordFlags:{1:X} ({2})\n", this.shapeId, this.flags, this.flags);
		return sb.toString();
	}
	

    // Stand-in: the shape record asks for the default properties (EscherConverter).
    public boolean needsDefaults() { return false; }
}
