package app.layout.codec;

import app.codec.Flag;
import app.codec.NodeVisitor;

/**
 * Stand-in for the stroker that turns a path's stroke of the given width into a filled outline (result);
 * ShapeUtil walks the glyph outlines through it. A geometry engine larger than its callers; a stand-in: it
 * outlines nothing (result stays null).
 */
public class StrokeOutliner extends NodeVisitor {
    public final float width;
    public Flag result;

    public StrokeOutliner(float width) {
        this.width = width;
    }
}
