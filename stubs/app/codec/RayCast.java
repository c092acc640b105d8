package app.codec;

/**
 * Stand-in for the engine type RayCast: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 * Real here: the arc the metafile players make (GeometryUtil.arc): the oval filling bounds, from the ray at
 * startAngle over sweepAngle, in degrees clockwise from the x axis with y down; startPoint and endPoint.
 */
public class RayCast {
    public final app.codec.Rectangle bounds;
    public final double startAngle;
    public final double sweepAngle;

    public RayCast(app.codec.Rectangle p0, double p1, double p2) {
        this.bounds = p0;
        this.startAngle = p1;
        this.sweepAngle = p2;
    }

    /** Where the ray at the angle from the oval's centre meets the oval. */
    private long pointAt(double angle) {
        double rx = bounds.width / 2.0, ry = bounds.height / 2.0;
        double cos = Math.cos(Math.toRadians(angle)), sin = Math.sin(Math.toRadians(angle));
        double radius = rx == 0 || ry == 0 ? 0 : rx * ry / Math.sqrt(ry * cos * ry * cos + rx * sin * rx * sin);
        return GeometryUtil.pack((float) (bounds.x + rx + radius * cos), (float) (bounds.y + ry + radius * sin));
    }

    /** The arc's first point. */
    public long startPoint() { return pointAt(startAngle); }

    /** The arc's last point. */
    public long endPoint() { return pointAt(startAngle + sweepAngle); }
    public long centerPoint() { return 0; }
    public long getEnd() { return 0; }
    public long getEndpoint() { return 0; }
    public long getExit() { return 0; }
    public long getStart() { return 0; }
    public long hitTest() { return 0; }
}
