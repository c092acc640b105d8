package app.codec;

/**
 * A segment of a figure (RasterDrawer.drawCircle appends the points of each segment of an arc's
 * figure, once transformed, to the recorded path). The points are packed ones, as the path's other
 * points (addLine) are.
 */
public interface PathSegment {
    long[] points();
}
