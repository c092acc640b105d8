/*
 * A double with two flags. of() marks it initialized, while setValue clears both flags, so
 * isDefined turns false. copy returns a clone, and since every field is primitive, the copy shares
 * nothing.
 */
package app.layout;

/**
 * Base struct for numeric values.
 */
public final class NumericValue2 implements Cloneable {
	public boolean initialized;
	public double value;
	public boolean modified;
	
	public static NumericValue2 of(double value) {
		var result = new NumericValue2();
		result.value = value;
		result.initialized = true;
		result.modified = false;
		return result;
	}

	public final NumericValue2 copy() {
		try {
			return (NumericValue2) this.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * Sets the value and clears both state flags.
	 */
	public final void setValue(double value) {
		this.value = value;
		this.modified = false;
		this.initialized = false;
	}

	public final boolean isDefined() {
		return this.initialized || this.modified;
	}
	
}
