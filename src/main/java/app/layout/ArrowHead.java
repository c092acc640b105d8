/*
 * Builds a positioned copy of the arrow-head template path for one end of a line. buildArrow reads
 * two packed points, taking x from the low 32 bits as float bits and y through
 * GeometryUtil.unpackY. When auto rotation is on, it derives the angle from the line direction. It
 * then sizes the head from the width and height factors, optionally scaled by stroke width, and
 * maps it with a rotate, uniform scale and translate. The returned source gets its content from
 * the path field, so that field must be set before calling.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.DocumentSource;
import app.codec.GeometryUtil;
import app.codec.Matrix2;

/**
 * Represents the style and size of an arrow head at the end
 * of a line.
 */
public final class ArrowHead {
    public String scaleMode = "strokeWidth";

    public boolean autoEnd;

    public boolean autoStart;

    public static final ContentTypeTable autoStartReverse = new ContentTypeTable(
            "auto", "auto-start-reverse");

    public double angleOffset = 3.0;
    public double scaleX;
    public double scaleY;
    public double lineWidth = 3;
    public double angle = 0;
    public float widthFactor = 1.0f;
    public float heightFactor = 1.0f;
    public DocumentSource path;

    public final DocumentSource buildArrow(long origin, long endpoint, float strokeWidth, boolean isEnd) {
        // With auto rotation the head follows the direction of the line, in degrees.
        double angle = this.angle;
        if (this.autoStart || this.autoEnd) {
            double a;
            if (isEnd) {
                a = Math.atan2(GeometryUtil.unpackY(origin) -
                                GeometryUtil.unpackY(endpoint),
                        Float.intBitsToFloat((int) origin) -
                                Float.intBitsToFloat((int) endpoint));
            } else {
                a = Math.atan2(GeometryUtil.unpackY(endpoint) -
                                GeometryUtil.unpackY(origin),
                        Float.intBitsToFloat((int) endpoint) -
                                Float.intBitsToFloat((int) origin));
            }
            // Radians to degrees, since 57.2957... is 180/π; atan2(1, 1) = π/4 gives 45.
            angle = a * 57.29577951308232;
        }
        // Auto-start heads drawn at the end point are flipped half a turn so they face the other
        // way.
        if (this.autoStart && isEnd) {
            angle += 180.0f;
        }

        DocumentSource path = new DocumentSource();

        path.matrix = new Matrix2();
        float scaleX = this.widthFactor;
        float scaleY = this.heightFactor;
        // Only the default "strokeWidth" mode lets the stroke width change the size; any other
        // value keeps just the factors.
        if ("strokeWidth".equals(scaleMode)) {
            float strokeScale = (float) GeometryUtil.strokeScale(strokeWidth);
            scaleX *= strokeScale;
            scaleY *= strokeScale;
        }

        // The fields scaleX/scaleY are scaled by the local factors into a packed point that is
        // both the rotation pivot and the point moved onto the line end below.
        long offset = GeometryUtil.packPoint((float) this.scaleX * scaleX, (float) this.scaleY * scaleY);
        path.matrix.rotate((float) angle, offset);
        // The smaller factor is used on both axes to keep the shape's proportions; factors 2 and 1
        // give a uniform scale of 1.
        path.matrix.scale(Math.min(scaleX, scaleY), Math.min(scaleX, scaleY));
        if (isEnd) {
            path.matrix.translate(Float.intBitsToFloat((int) origin) -
                            Float.intBitsToFloat((int) offset),
                    GeometryUtil.unpackY(origin) -
                            GeometryUtil.unpackY(offset), 1);
        } else {
            path.matrix.translate(Float.intBitsToFloat((int) endpoint) -
                            Float.intBitsToFloat((int) offset),
                    GeometryUtil.unpackY(endpoint) -
                            GeometryUtil.unpackY(offset), 1);
        }
        // A null template path throws NullPointerException here.
        path.setContent(this.path.getContent());
        return path;
    }
}
