package app.layout;

import app.codec.ColorPalette;
import app.codec.DocumentSource;
import app.codec.PathGeometry;

/**
 * Stand-in for the engine type OutlineBuilder: TransformPipeline turns a shape's primary drawing into outlines
 * with it (with the context's font lookup and path geometry, and the two values it passes) before 3-D effects
 * are drawn; FrameCollector takes the outline rings of a drawn element from it. Done for real it is a glyph and
 * path outliner, larger than its callers, so it stays a stand-in: build gives the drawing back as it is, and
 * the outline of an element is empty.
 */
public class OutlineBuilder {
    public ColorPalette palette;
    public PathGeometry geometry;

    public DocumentSource build(DocumentSource source, float p1, float p2) {
        return source;
    }

    /** The outline rings of a drawn element (its fill and stroke area). */
    public static PathList build(app.codec.Flag flag) {
        return new PathList();
    }
}
