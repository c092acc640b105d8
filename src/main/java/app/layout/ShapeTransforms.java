package app.layout;

import app.codec.GeometryUtil;
import app.codec.Matrix2;
import app.codec.Rectangle;

/** Transforms that follow the shape being drawn. */
public final class ShapeTransforms {
    /** The shape's rotation about the centre of bounds (a fill that rotates with the shape turns by it). */
    public static Matrix2 rotationFor(DrawContext shape, Rectangle bounds) {
        Matrix2 rotation = new Matrix2();
        rotation.rotate((float) Math.toDegrees(shape.radians), GeometryUtil.center(bounds));
        return rotation;
    }
}
