package app.layout;

import app.codec.BitArrays;
import app.codec.BooleanHash;
import app.codec.MathUtil;

/**
 * The inner shadow of a text effect list, kind 1 of a ShapeDictionary (TransformPipeline draws
 * stage 1 from it, ShapeUtil effect 5): its colour, size, spread and radius. ShapeUtil.convertGlow
 * makes one from a glow that has no shift.
 */
public final class InnerShadow extends DictEntry implements Cloneable {
    public Point color;
    public double size;
    public double spread;
    public double radius;

    @Override
    public final DictEntry copy() {
        InnerShadow copy;
        try {
            copy = (InnerShadow) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (color != null) {
            copy.color = color.copy();
        }
        return copy;
    }

    @Override
    public final int getKind() {
        return 1;
    }

    @Override
    public boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        InnerShadow other = (InnerShadow) obj;
        return BitArrays.equalsNullSafe(other.color, color) && MathUtil.approxEquals(other.size, size)
                && MathUtil.approxEquals(other.spread, spread) && MathUtil.approxEquals(other.radius, radius);
    }

    @Override
    public int hashCode() {
        int hash = 1;
        if (color != null) {
            hash ^= color.hashCode();
        }
        return hash ^ BooleanHash.hashDouble(size) ^ BooleanHash.hashDouble(spread) ^ BooleanHash.hashDouble(radius);
    }
}
