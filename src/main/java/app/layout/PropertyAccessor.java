/*
 * Reads and writes shape properties by integer id through the wrapped target, which must be a
 * Shape or each call fails on the cast. Reads take the effective value and writes go to the
 * shape's own property map.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.Color2;

/**
 * This class represents access to Shape properties.
 * It provides getter/setter functions.
 */
public final class PropertyAccessor {
	public Sizable target;

	public static Color2 defaultValue = Color2.DEFAULT;

	public final void setRawProperty(int index, Object value) {
		((Shape) target).propertyMap.setProperty(index, value);
	}

	public PropertyAccessor(Sizable target) {
		this.target = target;
	}

	public final boolean isEnabled() {
		return (Boolean) getRawProperty(948);
	}

	public final void setIndex(int value) {
		setRawProperty(916, value);
	}

	public final Object getRawProperty(int opid) {
		Shape shape = (Shape) target;
		return shape.getEffectiveProperty(opid);
	}

	/**
	 * Sets the percentage (checked against 0-100), stored in tenths.
	 */
	public final void setPercent(double value, boolean inclusive) {
		double v = value;
		int opcode = 915;
		// The percentage is stored in tenths. For example, if the check returns 42.57 as given,
		// scaling makes 425.7 and the int cast truncates it to 425, so getPercent returns 42.5.
		setRawProperty(opcode, (int) (BitArrays.clampValue(v, 0, 0, 100, 100, inclusive, "percent") * 10));
	}

	public final double getPercent() {
		Object data = getRawProperty(915);
		return ((Integer) data).intValue() / 10.0;
	}

	public final int getIndex() {
		return (Integer) getRawProperty(916);
	}

}
