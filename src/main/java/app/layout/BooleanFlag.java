/*
 * Boolean stored as a 16-bit value: any nonzero short reads as true, and writing emits 1 or 0.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;

public final class BooleanFlag implements BinaryWritable {
	public boolean flag;

	public BooleanFlag() {
	}

	public BooleanFlag(BinaryInput input) {
		flag = input.readShort() != 0;
	}

	@Override
	public final void write(DataWriter res) {
		res.writeShort((short) (flag ? 1 : 0));
	}
}
