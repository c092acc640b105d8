package app.layout;

import app.codec.Rectangle;

/**
 * What LabelUtil.computeShapeBounds gives for a section's page border: the border box, whether it is
 * drawn reversed, and its bounds in points.
 */
public class ShapeBoundsParams {
    public final BoxProperties list;
    public boolean reversed;
    public Rectangle bounds;

    public ShapeBoundsParams(BoxProperties list) {
        this.list = list;
    }
}
