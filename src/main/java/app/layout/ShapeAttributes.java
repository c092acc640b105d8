package app.layout;

import app.codec.BitArrays;
import app.codec.BooleanHash;
import app.codec.MathUtil;

/**
 * Equality compares the doubles with nearlyEqual, so small floating-point differences still count
 * as equal.
 */
public class ShapeAttributes extends DictEntry implements Cloneable {

	@Override
	public final int getKind() { return 7; }
	
	@Override
	public boolean equals(Object obj) {
		if(!super.equals(obj))
			return false;	
		ShapeAttributes attrs = (ShapeAttributes)obj;
		return attrs.visible == this.visible && attrs.flags == this.flags && MathUtil.nearlyEqual(attrs.originX , this.originX) && MathUtil.nearlyEqual(attrs.originY , this.originY) && MathUtil.nearlyEqual(attrs.scaleX , this.scaleX) && MathUtil.nearlyEqual(attrs.scaleY , this.scaleY) && MathUtil.nearlyEqual(attrs.extentX , this.extentX) && MathUtil.nearlyEqual(attrs.skewX , this.skewX) && MathUtil.nearlyEqual(attrs.skewY , this.skewY) && MathUtil.nearlyEqual(attrs.extentY , this.extentY) && BitArrays.areEqual(attrs.position , this.position) && BitArrays.areEqual(attrs.margin , this.margin) && BitArrays.areEqual(attrs.pivot , this.pivot) && BitArrays.areEqual(attrs.anchor , this.anchor);
	}
	
	@Override
	public final DictEntry copy() {
		Object copy;
		try {
			// The class implements Cloneable, so the checked exception is only rethrown unchecked.
			copy = this.clone();
		} catch(CloneNotSupportedException ex) {
			throw new IllegalStateException(ex);
		}
		return (ShapeAttributes)copy;
	}

	@Override
	public int hashCode() {
		// visible and flags are compared in equals but are not part of the hash.
		// The doubles are compared with nearlyEqual, so they are not part of the hash either.
		return 7 ^ BooleanHash.hash(this.position.value) ^ BooleanHash.hash(this.pivot.value) ^ BooleanHash.hash(this.anchor.value) ^ BooleanHash.hash(this.margin.value);
	}
	
	public final boolean isDefault() {
		return MathUtil.checkAll(this.originX, this.position.getValue(), this.originY, this.pivot.getValue(), this.anchor.getValue(), this.scaleX, this.scaleY, this.extentX, this.skewX, this.skewY, this.extentY, this.margin.getValue());
	}
	
	public RotationSpec position = new RotationSpec();
	/**
	 * Defaults: flags 7, visible, scale and skew 1; origin and extent start at 0.
	 */
	public int flags = 7;
	public boolean visible = true;
	public double originX, originY;
	public RotationSpec pivot = new RotationSpec();
	public RotationSpec anchor = new RotationSpec();
	public double scaleX = 1, scaleY = 1;
	public double extentX, extentY;
	public double skewX = 1, skewY = 1;
	public RotationSpec margin = new RotationSpec(5.4e6);	

    /** The offset ShapeUtil adds the font's descent over its line height to (in font-relative units, as originX). */
    public double offset;
}
