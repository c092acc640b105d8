/*
 * Represents a color by hue, saturation and lightness, and turns it into a Color2 by passing
 * HslValue the hue as a fraction of a full turn. equals and hashCode extend the base class's
 * versions with the three HSL values. copy builds a new instance, sets the HSL fields and then
 * copies the base fields through copyBaseTo.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.BooleanHash;
import app.codec.Color2;
import app.codec.HslValue;
import app.codec.MathUtil;

/**
 * A color given by hue, saturation and lightness values.
 */
public final class HslColor extends ColorBase {
    public RotationSpec hue;
    public double lightness;
    public double saturation;

    public HslColor() {
        this.hue = new RotationSpec();
    }

    @Override
    public final int hashCode() {
        return super.hashCode() ^ BooleanHash.hash(this.hue.value) ^ BooleanHash.hash(this.lightness) ^ BooleanHash.hash(this.saturation);
    }

    @Override
    public final Color2 toColor(RenderContext context) {
        // The hue is turned from degrees into a fraction of a turn, so 90 degrees becomes 0.25 and
        // 360 becomes 1.0; saturation and lightness pass through unchanged.
        return new HslValue(this.hue.getDegrees() / 360.0d, this.saturation, this.lightness).toColor();
    }

    @Override
    public final boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }

        // The cast is sound only if super.equals returns true for HslColor objects alone.
        HslColor other = (HslColor) o;
        // The doubles are compared with nearlyEqual, not ==, so values that differ only by
        // rounding still count as equal.
        return BitArrays.equalsNullSafe(other.hue, this.hue) && MathUtil.nearlyEqual(other.lightness, this.lightness) && MathUtil.nearlyEqual(other.saturation, this.saturation);
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final ColorBase copy() {
        HslColor copy = new HslColor();
        copy.saturation = this.saturation;
        copy.lightness = this.lightness;
        copy.hue = this.hue;

        copyBaseTo(copy);
        return copy;
    }
}
