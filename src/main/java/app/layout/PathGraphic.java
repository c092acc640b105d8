package app.layout;

import app.codec.Graphic;
import app.codec.Matrix2;

/** The shape a LayoutBox builds (LayoutBox.getShape caches it as its Graphic); a shifted box gets a transform. */
public class PathGraphic implements Graphic {
    /** The transform applied to the shape, or null (LayoutBox.getShape creates it to translate a shifted box). */
    public Matrix2 transform;
}
