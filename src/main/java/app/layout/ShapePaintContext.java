package app.layout;

import app.codec.Rectangle;

/**
 * What a math shape's fill and outline are built with (NodeConverter: Element2.buildPaint, MarkItem.buildOutline):
 * the math node, the renderer's context accessor and a shape style, with the path's bounds and the transform
 * state of the renderer (its rotation and two scales) set after construction.
 */
public class ShapePaintContext {
    public MathNode node;
    public ContextAccessor accessor;
    public ShapeStyleBase style;
    public Rectangle bounds;
    public double originX;
    public double originY;
    public double originZ;

    public ShapePaintContext(MathNode node, ContextAccessor accessor, ShapeStyleBase style) {
        this.node = node;
        this.accessor = accessor;
        this.style = style;
    }
}
