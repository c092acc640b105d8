package app.layout;

import app.codec.LongList;
import java.util.Arrays;

/**
 * A path of points, each packed into a long (GeometryUtil.pack: x in the low, y in the high 32
 * bits), and whether it is closed (its last point joins its first).
 */
public final class PointPath {
    public final long[] points;
    public final boolean closed;

    public PointPath(LongList points, boolean closed) {
        this.points = Arrays.copyOf(points.elements, points.size);
        this.closed = closed;
    }

    /** The points in order, as a copy. */
    public long[] toArray() {
        return this.points.clone();
    }
}
