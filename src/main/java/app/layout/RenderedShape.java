package app.layout;

import app.codec.DocumentSource;
import app.codec.Rectangle;

/**
 * A shape as ShapeRenderer draws it: the drawing (source) and its bounds, which the renderer
 * rescales and moves after measuring. DmlShapeBuilder turns it into a canvas and a wrap polygon.
 */
public final class RenderedShape {
    public DocumentSource source;
    public Rectangle bounds;

    public RenderedShape(DocumentSource source, Rectangle bounds) {
        this.source = source;
        this.bounds = bounds;
    }
}
