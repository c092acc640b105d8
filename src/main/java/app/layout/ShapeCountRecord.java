/*
 * Keeps shapeCount and spidLast as two ints. write emits them in the same order that read consumes
 * them, so a written record reads back unchanged.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.BitArrays;
import app.codec.DataWriter;

public class ShapeCountRecord extends ElementBase {
	public int shapeCount;
	public int spidLast;
	
	@Override
	public final void write(RecordWriter writer) {
		DataWriter output = writer.output;
		int shapeCount = this.shapeCount;
		output.writeInt(shapeCount);
		int spidLast = this.spidLast;
		output.writeInt(spidLast);
	}
	
	public ShapeCountRecord() {
		super(61448, 0);
	}

	@Override
	public final void read(BinaryInput input) {
		shapeCount = input.readInt();
		spidLast = input.readInt();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The base description comes first, and the two fields follow on their own line.
		BitArrays.appendFormat(sb, "{0}\n", super.toString()); 
		BitArrays.appendFormat(sb,
				"ShapeCount:{0}, SpidLast:{1:X}\n", shapeCount, spidLast);
		return sb.toString();
	}
}
