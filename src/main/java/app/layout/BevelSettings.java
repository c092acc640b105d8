package app.layout;

import app.codec.MathUtil;

/**
 * One bevel of a 3-D shape (FrameProperties, the shape's 3-D properties, holds two): its preset type
 * and its width and height in EMU. StorageRoot reads type, width and height when it builds the 3-D
 * scene shape; FrameProperties copies and compares them.
 */
public final class BevelSettings implements Cloneable {
    public int type;
    public double width;
    public double height;

    public final BevelSettings copy() {
        try {
            return (BevelSettings) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof BevelSettings)) return false;

        BevelSettings other = (BevelSettings) obj;
        return other.type == type && MathUtil.nearlyEquals(other.width, width) && MathUtil.nearlyEquals(other.height, height);
    }

    @Override
    public final int hashCode() {
        return type;
    }
}
