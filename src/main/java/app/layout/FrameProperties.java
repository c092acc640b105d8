package app.layout;

import app.codec.BitArrays;
import app.codec.BooleanHash;
import app.codec.MathUtil;

public final class FrameProperties extends EntryHolder implements Cloneable {
    public ColorBase outline;
    public int flags;
    public boolean hidden;
    public double topInset;
    public double rightInset;
    public double leftInset;
    public BevelSettings shading;
    public BevelSettings border;
    public ColorBase fill;

    /**
     * clone() copies fields shallowly, so the four style objects are replaced with their own
     * copies to keep edits to the copy away from this instance.
     */
    public final FrameProperties copy() {
        FrameProperties copy;
        try {
            copy = (FrameProperties) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }

        if (fill != null) copy.fill = fill.copy();
        if (outline != null) copy.outline = outline.copy();
        if (border != null) copy.border = border.copy();
        if (shading != null) copy.shading = shading.copy();

        copy.leftInset = leftInset;
        copy.rightInset = rightInset;
        copy.topInset = topInset;
        copy.flags = flags;
        // entries takes whatever getEntries() returns, with no copy made here.
        copy.entries = getEntries();
        return copy;
    }

    public FrameProperties() { this(false); }
    public FrameProperties(boolean hidden) {
        // flags is the sp3d preset material (prstMaterial); it starts as 7, warmMatte, the format's default.
        flags = 0x07;
        this.hidden = hidden;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        // The cast below relies on this check having rejected other types and null.
        if (!BitArrays.equalsDeep(this, obj)) return false;

        FrameProperties other = (FrameProperties) obj;
        return other.flags == flags &&
               MathUtil.nearlyEquals(other.leftInset, leftInset) &&
               MathUtil.nearlyEquals(other.rightInset, rightInset) &&
               MathUtil.nearlyEquals(other.topInset, topInset) &&
               BitArrays.equalsNullSafe(other.fill, fill) &&
               BitArrays.equalsNullSafe(other.outline, outline) &&
               BitArrays.equalsNullSafe(other.border, border) &&
               BitArrays.equalsNullSafe(other.shading, shading);
    }

    @Override
    public final int hashCode() {
        // Null style objects add nothing to the hash; the remaining parts are XOR-combined.
        int hash = 0;
        if (fill != null) hash ^= fill.hashCode();
        if (outline != null) hash ^= outline.hashCode();
        if (border != null) hash ^= border.hashCode();
        if (shading != null) hash ^= shading.hashCode();

        return hash ^
               BooleanHash.hash(leftInset) ^
               BooleanHash.hash(rightInset) ^
               BooleanHash.hash(topInset) ^
               flags;
    }

    /** The top inset (topInset). */
    public double getInsetTop() {
        return topInset;
    }

    /** The right inset (rightInset). */
    public double getInsetRight() {
        return rightInset;
    }

    /** The left inset (leftInset). */
    public double getInsetLeft() {
        return leftInset;
    }

    // Stand-in: no bottom inset is kept by this class yet.
    public double getInsetBottom() {
        return 0;
    }

    // Stand-in: the wrap mode is not kept by this class yet.
    public int getWrapMode() {
        return 0;
    }

    // Stand-in: the width mode (FloatLayout.canFloat lets only mode 2 float) is not kept by this class yet.
    public int getWidthMode() {
        return 0;
    }

    // Stand-in: the bevel is not kept by this class yet.
    public BevelSettings bevel;

    // Stand-in: the contour width is not kept by this class yet.
    public float contourWidth;

    // Stand-in: the extrusion color is not kept by this class yet.
    public ColorBase extrusionColor;

    // Stand-in: the extrusion height is not kept by this class yet.
    public double extrusionHeight;

    // Stand-in: the frame's bounds (TextFrameLayout reads isEmpty, x, y, width, height) are not kept by this class yet; empty.
    public app.codec.Rectangle getBounds() { return new app.codec.Rectangle(); }

    // Stand-in: the frame's format (FloatLayout:51 reads its paragraph format's alignment) is not kept by this class yet; an empty one (FrameFormat).
    public FrameFormat format = new FrameFormat();
}
