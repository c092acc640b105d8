package app.layout;

import app.codec.BitArrays;

/**
 * A 3-D scene's camera (LabelUtil.getShapeTypeInfo keeps one per camera preset): its rotation as
 * latitude, longitude and revolution (n0: start, end, diagonal) and its field of view (x). Either
 * may be null. A scene's camera is one too, with its preset (presetType); without a rotation of its own
 * it takes its preset's.
 */
public final class ShapeTypeInfo implements Cloneable {
    public int presetType;
    public EffectSet n0;
    public RotationSpec x;

    /** A copy holding its own rotation and field of view. */
    public final ShapeTypeInfo copy() {
        ShapeTypeInfo clone;
        try {
            clone = (ShapeTypeInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (n0 != null) {
            clone.n0 = n0.copy();
        }
        if (x != null) {
            clone.x = x.copy();
        }
        return clone;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!BitArrays.equalsDeep(this, obj)) {
            return false;
        }
        ShapeTypeInfo that = (ShapeTypeInfo) obj;
        return BitArrays.equalsNullSafe(that.n0, this.n0) && BitArrays.equalsNullSafe(that.x, this.x);
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        if (n0 != null) {
            hash ^= n0.hashCode();
        }
        if (x != null) {
            hash ^= x.hashCode();
        }
        return hash;
    }
}
