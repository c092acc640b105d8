/*
 * Holds a graphic's x and y scale, rotation angle, start and end points, inner x and y scale, and
 * two shapes: a base shape and a derived shape that begins as a copy of the base. Both shape
 * fields are public and may be set to null, so their getters create an empty TransformHolder on
 * first access in that case.
 */
package app.layout;

import app.codec.Matrix2;

public final class GraphicTransform {
    public double scaleX = 1.0D;
    public double scaleY = 1.0D;
    public double angle;
    public Matrix2 startPoint = new Matrix2();
    public Matrix2 endPoint = new Matrix2();
    public double innerScaleX = 1.0D;
    public double innerScaleY = 1.0D;
    public TransformHolder baseShape;
    public TransformHolder derivedShape;

    public GraphicTransform() {
        this(new TransformHolder());
    }

    /**
     * copy() is called on the argument, so a null base shape throws here instead of being replaced
     * by the lazy getters.
     */
    public GraphicTransform(TransformHolder baseShape) {
        this.baseShape = baseShape;
        this.derivedShape = (baseShape).copy();
    }

    /**
     * The angle is compared as given, with no wrapping into a range. True for [45, 135) or [225,
     * 315): 90 and 270 give true, while 0, 135 and 315 give false.
     */
    public static boolean isVerticalRotation(RotationSpec rotation) {
        double degrees = rotation.getAngle();
        return degrees >= 45.0D && degrees < 135.0D || degrees >= 225.0D && degrees < 315.0D;
    }

    public final TransformHolder getDerivedShape() {
        if (derivedShape == null) {
            derivedShape = new TransformHolder();
        }

        return derivedShape;
    }

    public final TransformHolder getBaseShape() {
        if (baseShape == null) {
            baseShape = new TransformHolder();
        }

        return baseShape;
    }
}
