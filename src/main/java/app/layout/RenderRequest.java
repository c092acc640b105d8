package app.layout;

import app.codec.Flag;
import app.codec.Rectangle;

/**
 * A request to draw a chart label's paints (PieLabelLayout): made with the label's frame, the
 * accessor of the render and a shape style; the caller sets the bounds drawn in and the clip.
 */
public final class RenderRequest {
    public final TextFrame frame;
    public final ContextAccessor accessor;
    public final ShapeStyleBase style;
    public Rectangle bounds;
    public Flag clip;

    public RenderRequest(TextFrame frame, ContextAccessor accessor, ShapeStyleBase style) {
        this.frame = frame;
        this.accessor = accessor;
        this.style = style;
    }

    // Stand-in: the owner whose colour map resolves the outline colour (PieLabelLayout.buildGeometry) is not kept here.
    public Object owner;

    // Stand-in: the request keeps no theme (PieLabelLayout resolves the outline colour against it).
    public DocumentStyles theme() {
        return null;
    }
}
