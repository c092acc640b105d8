/*
 * Holds the working state for assembling a path: lists of points and segments, the current command
 * letter (starting at 'M'), start, end and control points, and a text buffer whose contents
 * flushBuffer moves into tokens. Lengths are parsed against the layout's scaleFactor.
 */
package app.layout;

import app.util.BitmapUtils;
import app.codec.AlignmentUtil;
import app.codec.GeometryUtil;

import java.util.ArrayList;

public final class PathBuilder {
    public OdfDocumentReader layout;
    public ArrayList<PathPoint> points = new ArrayList<>();
    public ArrayList<PathSegment> segments = new ArrayList<>();
    public int currentIndex = -1;
    public PathSegment lastSegment = new PathSegment(-1, 0);
    public PathPoint startPoint = new PathPoint(0L);
    public PathPoint endPoint = new PathPoint(0L);
    public PathPoint controlPoint = new PathPoint(0L);
    public char pathCommand = 'M';
    public int commandCount = 0;
    public ShapePropertyMap parser;
    public StringBuilder buffer;
    public ArrayList<Object> tokens;

    public PathBuilder(OdfDocumentReader layout) {
        this.layout = layout;
        this.buffer = new StringBuilder();
        this.tokens = new ArrayList<>();
    }

    // Mirrors originPt through pt.
    public static PathPoint reflect(PathPoint pt, PathPoint originPt) {
        // Each coordinate becomes 2 * pt - originPt. For example, pt (5, 3) and originPt (2, 1)
        // give (8, 5), which lies opposite originPt at the same distance from pt.
        return new PathPoint(GeometryUtil.makePoint(
                pt.x.value * 2 - originPt.x.value,
                pt.y.value * 2 - originPt.y.value));
    }

    public final BorderWidth parseDimension(String value) {
        int length = ValueParser.parseLength(AlignmentUtil.normalize(value), this.layout.scaleFactor);
        // parseLength reports failure as Integer.MIN_VALUE, so an unparseable value yields a zero
        // width instead of an error.
        if (length != Integer.MIN_VALUE) {
            return new BorderWidth(length, false);
        }

        return new BorderWidth(0, false);
    }

    public final void flushBuffer() {
        // An empty buffer adds no token, so repeated flushes never produce empty strings. The
        // buffer is cleared in both cases.
        if (this.buffer.toString().length() > 0) {
            BitmapUtils.appendItem(this.tokens, this.buffer.toString());
        }

        this.buffer.setLength(0);
    }
}
