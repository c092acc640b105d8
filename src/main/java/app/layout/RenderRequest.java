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
}
