package app.layout;

import app.codec.DataWriter;

/**
 * IntOperand represents a 32-bit signed integer operand.
 *
 */
public final class IntOperand implements Operand {
	public int value;

	/**
	 * Construct an instance with a given int value.
	 */
	public IntOperand(int value) {
		this.value = value;
	}

	@Override
	public final void write(DataWriter w) {
		w.writeInt(this.value);
	}
}
