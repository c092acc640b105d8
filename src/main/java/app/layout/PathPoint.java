package app.layout;

import app.codec.GeometryUtil;

/**
 * A vertex of a shape path or wrap polygon (shape properties 325 and 899): x and y are each a
 * literal or a reference to a formula value (BorderWidth, written "@n").
 */
public final class PathPoint {
    public final BorderWidth x;
    public final BorderWidth y;

    public PathPoint(BorderWidth x, BorderWidth y) {
        this.x = x;
        this.y = y;
    }

    /** Two literal coordinates. */
    public PathPoint(int x, int y) {
        this(new BorderWidth(x), new BorderWidth(y));
    }

    /** Literal coordinates from a packed float point (GeometryUtil.pack), cut to whole units. */
    public PathPoint(long packed) {
        this((int) GeometryUtil.unpackX(packed), (int) GeometryUtil.unpackY(packed));
    }

    // Stand-in: the chart's x/y scales (ShapeLayoutBuilder.mapPoint) are not applied yet; the packed point is taken as it is.
    public static PathPoint fromPacked(long packed, int scaleX, int scaleY) {
        return new PathPoint(packed);
    }
}
