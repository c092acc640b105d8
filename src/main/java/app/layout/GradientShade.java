package app.layout;

import app.codec.Rectangle;
import app.codec.ShadingPaint;

/**
 * The shade of a gradient fill (DrawingML lin or path), kept as the GradientFill's fallback:
 * MathLineProps is the linear shade, PathShape the path one (circle, rect or the shape's own path).
 */
public interface GradientShade {
    /** The paint over bounds; rotateWithShape adds the shape's rotation. */
    ShadingPaint toGraphic(Rectangle bounds, DrawContext context, boolean rotateWithShape);

    /** Runs before toGraphic: a path shade takes the context's bounds from its path. */
    void applyStyle(DrawContext context);

    GradientShade copy();

    /** True when the stops run from the outside in, so GradientFill paints them reversed. */
    boolean isHidden();

    void writeAttributes(XmlWriter writer, boolean extended);
}
