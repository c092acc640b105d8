/*
 * Describes one border line (kind, width in eighths, colour, text distance, shadow and hidden
 * flags) that either holds its own values or inherits them from a parent property source at an
 * index. Getters follow the parent chain. Every setter first calls resolveInheritance, which
 * copies the inherited values in and detaches the line, so the setters change only this object.
 * Static tables give stroke patterns per kind, from which scalePattern and getPatternLength derive
 * drawn widths. pickStronger ranks two lines by weight, base kind and colour keys.
 */
package app.layout;

import android.graphics.Color;

import java.util.Objects;

public class BorderLine extends Measure implements Copyable, Cloneable {

	/**
	 * Line kind: 0 means unset, and values of 64 or more make getWidth read sizeEighths as whole
	 * units instead of eighths.
	 */
	public int kind;
	/**
	 * Stored width: eighths for ordinary kinds (6 gives 0.75) and whole units for thick kinds;
	 * setWidth rounds it.
	 */
	public int sizeEighths;
	public app.codec.Color2 style = app.codec.Color2.EMPTY;
	public int textDistance;
	public boolean shadowed;
	public boolean hidden;
	public String tag;
	public String note;
	public String caption;
	/**
	 * Set by createEmpty, cleared by setKind and recomputed by applyKind; it takes part in sameAs
	 * and hashCode.
	 */
	public boolean empty;
	/**
	 * When non-null, the getters read the BorderLine stored at parentIndex in this source instead
	 * of the local fields.
	 */
	public PropertySource parent;
	public int parentIndex;

	/**
	 * Built by the no-argument constructor, so it starts unset with kind 0 and zero width.
	 */
	public static BorderLine DEFAULT = new BorderLine();

	// Dash patterns keyed by border kind.
	public static app.codec.LruCache<float[]> dashPatterns;

	static {
		dashPatterns = new app.codec.LruCache<float[]>(0);
		dashPatterns.put(6, new float[] { 1f, 1f }, true);
		dashPatterns.put(22, new float[] { 4f, 1f }, true);
		dashPatterns.put(7, new float[] { 4f, 4f }, true);
		dashPatterns.put(8, new float[] { 7f, 3f, 3f, 3f }, true);
		dashPatterns.put(9, new float[] { 6f, 2f, 2f, 2f, 2f, 2f }, true);
	}

	// Stroke patterns keyed by border kind; negative entries are absolute
	// sizes, the others are scaled by the line width.
	public static app.codec.LruCache<float[]> strokePatterns;
	static {
		// Each stroke array has three or five entries. Kinds 24 and 25 share one pattern, and its
		// zero entries stay zero after scaling.
		strokePatterns = new app.codec.LruCache<float[]>(0);
		strokePatterns.put(3, new float[] { 1f, 1f, 1f }, true);
		strokePatterns.put(10, new float[] { 1f, 1f, 1f, 1f, 1f }, true);
		strokePatterns.put(11, new float[] { 1f, -0.75f, -0.75f }, true);
		strokePatterns.put(12, new float[] { -0.75f, -0.75f, 1f }, true);
		strokePatterns.put(14, new float[] { 1f, 0.5f, 0.5f }, true);
		strokePatterns.put(15, new float[] { 0.5f, 0.5f, 1f }, true);
		strokePatterns.put(17, new float[] { -1.5f, 1f, -0.75f }, true);
		strokePatterns.put(18, new float[] { -0.75f, 1f, -1.5f }, true);
		strokePatterns.put(13,
		        new float[] { -0.75f, -0.75f, 1f, -0.75f, -0.75f }, true);
		strokePatterns.put(16, new float[] { 0.5f, 0.5f, 1f, 0.5f, 0.5f },
		        true);
		strokePatterns.put(19,
		        new float[] { -0.75f, 1f, -1.5f, 1f, -0.75f }, true);
		strokePatterns.put(24, new float[] { 0.25f, 0f, 1f, 0f, 0.25f },
		        true);
		strokePatterns.put(25, new float[] { 0.25f, 0f, 1f, 0f, 0.25f },
		        true);

	}

	/**
	 * A null side loses to the other. Higher weight wins first, then higher base kind, then lower
	 * tint key, then lower shade key, then lower or equal green, which keeps a. Example: a of kind
	 * 1 with 8 eighths weighs 1*8=8, b of kind 3 with 2 eighths weighs 3*2=6, so a is returned.
	 */
	public static BorderLine pickStronger(BorderLine a, BorderLine b) {
		if (a == null)
			return b;
		if (b == null)
			return a;
		if (a.getWeight() != b.getWeight())
			return a.getWeight() > b.getWeight() ? a : b;
		int sameKind = toBaseKind(a.getKind()), otherKind = toBaseKind(b.getKind());
		if (sameKind != otherKind)
			return sameKind > otherKind ? a : b;
		sameKind = a.getTintKey();
		otherKind = b.getTintKey();
		if (sameKind != otherKind)
			return sameKind < otherKind ? a : b;
		sameKind = a.getShadeKey();
		otherKind = b.getShadeKey();
		if (sameKind != otherKind)
			return sameKind < otherKind ? a : b;
		// Final tie-break on the green channel alone; a full tie returns a.
		sameKind = Color.green(a.getColor()) & 0xFF;
		otherKind = Color.green(b.getColor()) & 0xFF;
		return sameKind <= otherKind ? a : b;
	}

	/**
	 * Only kinds that have a stroke pattern take part; every other line, and any unset line,
	 * yields false with result.value false.
	 */
	public final boolean matchesStyle(BorderLine other,
	        app.layout.ref.BooleanHolder result) {
		if (isSet()) {
			float[] pattern = strokePatterns.get(getKind());
			if ((pattern == null ? 1 : pattern.length) != 1) {
				int kind = getKind();
				int otherKind = other.getKind(), kindChange = mapSubKind(kind);
				// result.value is true when either kind is the paired sub-kind of the other, for
				// example 11 against 12 in either order.
				result.value = kindChange != 0 && kindChange == otherKind
				        || ((kindChange = mapSubKind(otherKind)) != 0)
				                && kindChange == kind;
				// Kinds must be equal or paired, and the widths and hidden flags must match.
				return ((getKind() == other.getKind()) || result.value)
				        && (getWidth() == other.getWidth())
				        && (isHidden() == other.isHidden());
			}
		}
		result.value = false;
		return false;
	}

	/**
	 * Pairs 11 with 12, 14 with 15 and 17 with 18 in one direction only; matchesStyle tries both
	 * directions.
	 */
	public static int mapSubKind(int kind) {
		switch (kind) {
			case 11 :
				return 12;
			case 14 :
				return 15;
			case 17 :
				return 18;
			default :
				return 0;
		}
	}

	/**
	 * Maps 5 to 1, 6 to 4 and 7 to 5. Every other kind from 1 to 27 maps to itself except 4, which
	 * maps to 0, like 0 and anything out of range.
	 */
	public static int toBaseKind(int kind) {

		switch (kind) {
			case 1 :
				return 1;
			case 2 :
				return 2;
			case 3 :
				return 3;
			case 5 :
				return 1;
			case 6 :
				return 4;
			case 7 :
				return 5;
			case 8 :
				return 8;
			case 9 :
				return 9;
			case 10 :
				return 10;
			case 11 :
				return 11;
			case 12 :
				return 12;
			case 13 :
				return 13;
			case 14 :
				return 14;
			case 15 :
				return 15;
			case 16 :
				return 16;
			case 17 :
				return 17;
			case 18 :
				return 18;
			case 19 :
				return 19;
			case 20 :
				return 20;
			case 21 :
				return 21;
			case 22 :
				return 22;
			case 23 :
				return 23;
			case 24 :
				return 24;
			case 25 :
				return 25;
			case 26 :
				return 26;
			case 27 :
				return 27;
			default :
				return 0;
		}
	}

	/**
	 * Kinds 6 and 7 always weigh 1. Any other kind weighs its base kind times this object's own
	 * sizeEighths field.
	 */
	public final int getWeight() {
		return getKind() == 6 || getKind() == 7 ? 1
		        : toBaseKind(getKind()) * sizeEighths;
	}

	/**
	 * Red plus blue plus twice green; for example, opaque pure red gives 255.
	 */
	public final int getTintKey() {
		int tint = (Color.red(getColor()) & 0xFF) + (Color.blue(getColor()) & 0xFF)
		        + ((Color.green(getColor()) & 0xFF) << 1);
		return tint;
	}

	/**
	 * Blue plus twice green; pickStronger uses it after the tint key ties.
	 */
	public final int getShadeKey() {
		int shade = (Color.blue(getColor()) & 0xFF)
		        + ((Color.green(getColor()) & 0xFF) << 1);
		return shade;
	}

	public BorderLine() {
		reset();
	}

	/**
	 * Stores the values as given, with no reset, clamping or parent.
	 */
	public BorderLine(int kind, int widthEighthPt, app.codec.Color2 color) {
		this.kind = kind;
		sizeEighths = widthEighthPt;
		style = color;
	}

	/**
	 * Creates an inheriting line; its own fields keep their initial values until
	 * resolveInheritance copies values in.
	 */
	public BorderLine(PropertySource parent, int index) {
		this.parent = parent;
		parentIndex = index;
	}

	public static BorderLine createEmpty() {
		BorderLine line = new BorderLine();
		line.empty = true;
		return line;
	}

	/**
	 * Kind 0 gives 0, kinds 2 and 5 a fixed 0.75, patterned kinds the sum of their scaled strokes,
	 * 20 and 21 fixed multiples of sz, and all others sz itself. Example: kind 11 at sz 2 scales
	 * to {2, 0.75, 0.75}, so the length is 3.5.
	 */
	public static float getPatternLength(int kind, float sz) {
		float len = 0;
		switch (kind) {
			case 0 :
				return 0;
			case 2 :
			case 5 :
				return 0.75f;
			case 3 :
			case 10 :
			case 11 :
			case 12 :
			case 13 :
			case 14 :
			case 15 :
			case 16 :
			case 17 :
			case 18 :
			case 19 :
			case 24 :
			case 25 :
				for (float segment : scalePattern(kind, sz))
					len += segment;
				return len;
			case 20 :
				return sz * 2.5f;
			case 21 :
				return sz * 6.75f;
			default :
				return sz;
		}
	}

	/**
	 * Returns a new array, so the table entries are never modified. Non-negative entries are
	 * multiplied by sz, negative ones become their absolute size, and a kind without a pattern
	 * yields {sz}.
	 */
	public static float[] scalePattern(int kind, float sz) {
		float[] result, r = strokePatterns.get(kind);
		if (r == null)
			result = new float[] { sz };
		else {
			result = new float[r.length];
			System.arraycopy(r, 0, result, 0, r.length);
			for (int i = 0; i < result.length; i++)
				if (result[i] >= 0)
					result[i] *= sz;
				else
					result[i] = Math.abs(result[i]);
		}
		return result;
	}

	public int getKind() {
		return hasParent() ? getParent().getKind() : kind;
	}

	// A set line without width is treated as a quarter-point line.
	public final double getEffectiveWidth() {
		double width = getWidth();
		return (width == 0 && isSet()) ? .25d : width;
	}

	/**
	 * Example: 6 stored eighths read as 0.75 for an ordinary kind, or as 6 for a thick kind.
	 */
	public double getWidth() {
		return hasParent() ? getParent().getWidth()
		        : (isThick() ? sizeEighths : sizeEighths / 8d);
	}

	public double getTextDistance() {
		return hasParent() ? getParent().getTextDistance() : textDistance;
	}

	public boolean isShadowed() {
		return hasParent() ? getParent().isShadowed() : shadowed;
	}

	public int getColor() {
		return app.codec.ColorConverter.toArgb(getStyle());
	}

	public final app.codec.Color2 getStyle() {
		BorderLine line = this;
		while (line.hasParent())
			line = line.getParent();

		return line.style;
	}

	public boolean isSet() {
		return getKind() != 0;
	}

	public final boolean isValidKind() {
		return getKind() >= 0 && getKind() <= 27;
	}

	public final boolean hasParent() {
		return parent != null;
	}

	/**
	 * Throws ClassCastException when the property at parentIndex is not a BorderLine.
	 */
	public final BorderLine getParent() {
		return (BorderLine) parent.getProperty(parentIndex);
	}

	/**
	 * Copies the effective kind, style, shadow and hidden values, but the raw width and text
	 * distance and the source's own parent, so the result may still inherit.
	 */
	public final void assign(BorderLine src) {
		Objects.requireNonNull(src, "src");
		parentIndex = src.parentIndex;
		kind = src.getKind();
		sizeEighths = src.sizeEighths;
		style = src.getStyle();
		textDistance = src.textDistance;
		shadowed = src.isShadowed();
		hidden = src.isHidden();
		tag = src.tag;
		note = src.note;
		caption = src.caption;
		empty = src.empty;
		parent = src.parent;
	}

	/**
	 * Only a line without a parent can be cloned; otherwise IllegalStateException is thrown.
	 */
	public final BorderLine copy() {
		if (hasParent())
			throw new IllegalStateException(
			        "Cannot clone an inherited attribute.");
		BorderLine result;
		try {
			result = (BorderLine) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
		return result;
	}

	public final boolean isHidden() {
		BorderLine line = this;
		while (line.hasParent())
			line = line.getParent();

		return line.hidden;
	}

	/**
	 * Unset lines take no space. Example: kind 3 at width 0.5 gives a pattern of 1.5, doubled to 3
	 * when shadowed, plus a text distance of 4 gives 7.
	 */
	public final float getTotalWidth() {
		if (!isSet()) {

			return 0;
		}
		float len = getPatternWidth();
		if (isShadowed())
			len *= 2f;

		return len + (float) getTextDistance();
	}

	public final float getPatternWidth() {
		return getPatternLength(getKind(), (float) getEffectiveWidth());
	}

	public final boolean isThick() {

		return getKind() >= 64;
	}

	// Copies the inherited values into this object and detaches it from its parent.
	public final void resolveInheritance() {
		// beforeChange runs before any field is touched, even when there is no parent.
		beforeChange();
		if (hasParent()) {
			BorderLine source = getParent();
			assign(source);
			// The width and text distance are taken from the root ancestor, because assign copied
			// only the direct parent's raw fields.
			while (source.hasParent())
				source = source.getParent();
			sizeEighths = source.sizeEighths;
			textDistance = source.textDistance;
			// Cleared last, because assign copied the source's parent back into this object.
			parent = null;
		}
	}

	/**
	 * Leaves empty and parentIndex as they were, which createEmpty relies on.
	 */
	public void reset() {
		resolveInheritance();
		parent = null;
		kind = 0;
		sizeEighths = 0;
		style = app.codec.Color2.EMPTY;
		textDistance = 0;
		shadowed = false;
		hidden = false;
		tag = null;
		note = null;
		caption = null;
	}

	public final void setKind(int value) {
		resolveInheritance();
		kind = value;
		if (value == 0) {
			// Clearing the kind also zeroes the width; since the value is 0, setWidth does not
			// call setKind again.
			setWidth(0, true);

		}
		// Always cleared here; applyKind recomputes it afterwards.
		empty = false;
	}

	/**
	 * Values outside 0 to 31 throw when throwOnError is set and are clamped otherwise.
	 */
	public final void setWidth(double value, boolean throwOnError) {
		double newValue = app.codec.MathUtil.clamp(value, 0.0, 31.0);
		if (newValue != value && throwOnError)
			throw new IllegalArgumentException(
			        "Specified argument was out of the range of valid values.\r\nParameter name: lineWidth");
		resolveInheritance();
		// Ordinary kinds store eighths, so 0.5 becomes 4; thick kinds store the rounded value
		// itself.
		sizeEighths = isThick() ? app.codec.MathUtil.round(newValue)
		        : app.codec.MathUtil.round(8 * newValue);
		// A positive width on an unset line makes it kind 1. Kind 0 is not thick, so the eighths
		// scaling above has already been used.
		if (newValue > 0 && getKind() == 0)
			setKind(1);

	}

	/**
	 * Negative values become 0 and values above 31 become 31 unless throwOnError is set.
	 */
	public final void setTextDistance(double value, boolean throwOnError) {
		if (value < 0) {
			if (throwOnError)
				throw new IllegalArgumentException(
				        "Specified argument was out of the range of valid values.\r\nParameter name: distanceFromText");
			value = 0;
		} else if (value > 31) {
			if (throwOnError)
				throw new IllegalArgumentException(
				        "Specified argument was out of the range of valid values.\r\nParameter name: distanceFromText");
			value = 31;
		}
		resolveInheritance();
		// The fraction is truncated: 2.9 is stored as 2.
		textDistance = (int) value;
	}

	/**
	 * Compares the effective inherited values, plus this object's own tag, note, caption and empty
	 * fields.
	 */
	public boolean sameAs(BorderLine other) {

		try {
			if (app.codec.BitArrays.isSameRef(null, other))
				return false;

			if (app.codec.BitArrays.isSameRef(this, other))
				return true;

			return getKind() == other.getKind()
			        && getWidth() == other.getWidth()
			        && getStyle().equals(other.getStyle())
			        && getTextDistance() == other.getTextDistance()
			        && isHidden() == other.isHidden()
			        && isShadowed() == other.isShadowed()
			        && app.codec.MessageFormatter.areEqual(tag, other.tag)
			        && app.codec.MessageFormatter.areEqual(note, other.note)
			        && app.codec.MessageFormatter.areEqual(caption, other.caption)
			        && empty == other.empty;
		} catch (Exception e) {

			// Any exception thrown during the comparison is rethrown wrapped in a
			// RuntimeException.
			throw new java.lang.RuntimeException(e);
		}
	}

	/**
	 * Gets whether this object inherits its values from a parent.
	 */
	@Override
	@Deprecated
	public boolean isInherited() {
		return hasParent();
	}

	/**
	 * Returns a copy of this object; inherited objects cannot be copied.
	 */
	@Override
	@Deprecated
	public Copyable duplicate() {
		return copy();
	}

	@Override
	public boolean equals(Object obj) {
		if (app.codec.BitArrays.isSameRef(null, obj))
			return false;

		if (app.codec.BitArrays.isSameRef(this, obj))
			return true;

		// Requires exactly BorderLine, so instances of subclasses never equal a BorderLine here.
		if (obj.getClass() != BorderLine.class)
			return false;

		return sameAs((BorderLine) obj);
	}

	@Override
	public int hashCode() {
		// Multiplies by 397 and XORs in the same fields that sameAs compares, in the same order.
		int hashCode = getKind();

		hashCode *= 397;
		hashCode ^= Double.valueOf(getWidth()).hashCode();

		hashCode *= 397;
		hashCode ^= (getStyle() != null ? getStyle().value : 0);

		hashCode *= 397;
		hashCode ^= (int) getTextDistance();

		hashCode *= 397;
		hashCode ^= app.codec.BooleanHash.hash(isShadowed());

		hashCode *= 397;
		hashCode ^= app.codec.BooleanHash.hash(isHidden());

		hashCode *= 397;
		hashCode ^= (tag != null ? tag.hashCode() : 0);

		hashCode *= 397;
		hashCode ^= (note != null ? note.hashCode() : 0);

		hashCode *= 397;
		hashCode ^= (caption != null ? caption.hashCode() : 0);

		hashCode *= 397;
		hashCode ^= empty ? 1 : 0;
		return hashCode;
	}

	/**
	 * A nonzero kind with zero width gets width 0.25, which is stored as 2 eighths.
	 */
	public void applyKind(int kind) {
		setKind(kind);
		if (kind != 0 && app.codec.MathUtil.isZero(getWidth())) {
			setWidth(0.25, true);

		}
		// Reads the raw field, which setKind has just assigned.
		empty = this.kind == 0;
	}

	/**
	 * An unset line never matches, even when the other line is identical.
	 */
	public final boolean matchesExactly(BorderLine other) {
		return isSet() && sameAs(other);
	}

}
