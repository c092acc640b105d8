package app.layout;

import app.codec.DocumentSource;

/**
 * What a chart element's border is drawn into: ShapeLayoutBuilder makes it from the element's
 * container (new DrawableRasterizer(state.container, new ShapeStyle2())) and hands it to the border's
 * drawEdges, drawJoins and drawCorners; no file calls a member of it yet. Its members come when the
 * files that use them land.
 */
public final class DrawableRasterizer {
    public DocumentSource renderable;
    public ShapeStyle2 style;

    public DrawableRasterizer(DocumentSource renderable, ShapeStyle2 style) {
        this.renderable = renderable;
        this.style = style;
    }
}
