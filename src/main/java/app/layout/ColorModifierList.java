/*
 * Chains colour modifiers: applyStyle feeds the colour through each child in list order, each
 * getting the previous result. Equality compares child lists, and copy uses Object.clone, a
 * shallow copy that shares the children list. Setting properties by name always throws.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.Color2;
import app.codec.GeometryUtil;
import java.util.ArrayList;

public final class ColorModifierList implements EditContext, Cloneable {
	public ArrayList<EditContext> children = new ArrayList<>();

	@Override
	public final EditContext copy() {
		try {
			return (EditContext) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!BitArrays.sameType(this, obj)) {
			return false;
		}
		return java.util.Objects.equals(((ColorModifierList) obj).children, children);
	}

	@Override
	public final int getDepth() {
		return 28;
	}

	@Override
	public final int hashCode() {
		// XOR of child hashes ignores order, so equal lists hash alike; an empty list hashes to 0.
		int i = 0;
		for (EditContext hashCode : children) {
			i ^= hashCode.hashCode();
		}
		return i;
	}

	@Override
	public final Color2 applyStyle(Color2 color) {
		for (EditContext applyStyle : children) {
			color = applyStyle.applyStyle(color);
		}
		return color;
	}

	@Override
	public final void setProperty(String str, XmlWriter dmlWriter) {
		throw new IllegalArgumentException("Unexpected Dml color modifier type.");
	}
}
