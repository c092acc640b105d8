package app.layout;

import app.codec.GeometryUtil;
import app.codec.Rectangle;

/**
 * A shape's transform (DrawingML xfrm): its offset and size, its rotation and a mode (1 mirrors the
 * angle when written). A plain transform has no child coordinate space, so it scales by one.
 */
public class TransformHolder implements Cloneable {
    public double offsetX;
    public double offsetY;
    public double width;
    public double height;
    public RotationSpec rotation = new RotationSpec();
    public int mode;

    public TransformHolder copy() {
        try {
            TransformHolder copy = (TransformHolder) super.clone();
            copy.rotation = rotation.copy();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public Rectangle getRect() {
        return new Rectangle((float) offsetX, (float) offsetY, (float) width, (float) height);
    }

    public void moveTo(double x, double y) {
        offsetX = x;
        offsetY = y;
    }

    /** The rotation in degrees. */
    public double getRotation() {
        return rotation.getDegrees();
    }

    /** The top left corner as a packed point. */
    public long getPosition() {
        return GeometryUtil.packPoint((float) offsetX, (float) offsetY);
    }

    /** The middle as a packed point. */
    public long getCenter() {
        return GeometryUtil.packPoint((float) (offsetX + width / 2), (float) (offsetY + height / 2));
    }

    /**
     * The stretch along each axis LabelUtil writes as drawing properties 260 and 261 (read back as Double).
     */
    // Stand-in: no file sets a stretch (nor shows it is the scale: GroupTransformHolder's getScaleX/getScaleY vary, these do not); one, no stretch.
    public double stretchX = 1d;
    public double stretchY = 1d;

    public float getScaleX() {
        return 1f;
    }

    public float getScaleY() {
        return 1f;
    }
}
