package app.layout;

import app.codec.DocumentSource;
import app.codec.Rectangle;

/**
 * A shape drawn on its own (Shape.createSelectionHandles): ShapeRenderer renders it, and the
 * drawing and its bounds are kept. A shape the renderer leaves out gives an empty drawing with
 * empty bounds, as DmlShapeBuilder takes it.
 */
public final class SelectionHandles {
    public DocumentSource source;
    public Rectangle bounds;

    public SelectionHandles(Shape shape) {
        RenderedShape rendered = ShapeRenderer.renderShape(shape, new ContextOptions());
        this.source = rendered != null ? rendered.source : new DocumentSource();
        this.bounds = rendered != null ? rendered.bounds : Rectangle.EMPTY;
    }

    public Rectangle getBounds() {
        return this.bounds;
    }

    /** The width and height of the drawing, packed as Rectangle.getSize packs them. */
    public long getSize() {
        return this.bounds.getSize();
    }

    // Stand-in: the handles are not written here.
    public void writeTo(app.codec.ByteAccumulator accumulator, ImageSaveOptions options) {
    }
}
