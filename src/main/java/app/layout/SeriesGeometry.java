package app.layout;

import app.codec.Rectangle;

/**
 * The path geometry SeriesRenderer builds for one shape and ShapeLayoutBuilder draws: the path commands and
 * the points they consume in order, per point whether it clips on each axis, the path bounds, and the shape's
 * size and content size (packed floats, width in the low half).
 */
public final class SeriesGeometry {
    public final long size;
    public final long contentSize;
    public PathCommand[] commands;
    public long[] points;
    public EdgeFlags[] flags;
    public Rectangle bounds;

    public SeriesGeometry(long size, long contentSize) {
        this.size = size;
        this.contentSize = contentSize;
    }

    /** The clip flags of point i, or null when the shape has no offset and so none were made. */
    public EdgeFlags pointInfo(int i) {
        return flags != null ? flags[i] : null;
    }
}
