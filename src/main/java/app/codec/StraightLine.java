package app.codec;

/**
 * The straight line through two packed points (see GeometryUtil.pack). A vertical line is marked
 * circular and walked along y; any other line keeps its slope in direction. Walking a positive
 * distance goes towards larger y (towards larger x on a horizontal line).
 */
public class StraightLine {
    public long origin;
    public float direction;
    public boolean circular;

    public StraightLine(long start, long end) {
        this.origin = start;
        float dx = GeometryUtil.unpackX(end) - GeometryUtil.unpackX(start);
        float dy = GeometryUtil.unpackY(end) - GeometryUtil.unpackY(start);
        this.circular = GeometryUtil.nearlyEqual(dx, 0.0f);
        this.direction = this.circular ? 0.0f : dy / dx;
    }

    /** The point at the given signed distance from point along this line. */
    public final void solveTime(long point, float distance, long[] result) {
        float x = GeometryUtil.unpackX(point);
        float y = GeometryUtil.unpackY(point);
        if (this.circular) {
            result[0] = GeometryUtil.pack(x, y + distance);
            return;
        }
        double ux = 1.0 / Math.sqrt(1.0 + (double) this.direction * this.direction);
        double uy = this.direction * ux;
        if (this.direction < 0.0f) {
            ux = -ux;
            uy = -uy;
        }
        result[0] = GeometryUtil.pack((float) (x + distance * ux), (float) (y + distance * uy));
    }

    /** Whether the point lies on the line (within GeometryUtil's tolerance). */
    public final boolean inBounds(long point) {
        float x = GeometryUtil.unpackX(point) - GeometryUtil.unpackX(this.origin);
        float y = GeometryUtil.unpackY(point) - GeometryUtil.unpackY(this.origin);
        if (this.circular) {
            return GeometryUtil.nearlyEqual(x, 0.0f);
        }
        return GeometryUtil.nearlyEqual((float) ((this.direction * x - y) / Math.sqrt(1.0 + (double) this.direction * this.direction)), 0.0f);
    }

    public boolean contains(long point) {
        return inBounds(point);
    }

    /**
     * The point where the two lines cross, in result[0]; false for parallel lines. The flag is
     * taken as the callers pass it and does not change the result.
     */
    public static boolean computeIntersection(StraightLine a, StraightLine b, long[] result, boolean flag) {
        float ax = GeometryUtil.unpackX(a.origin), ay = GeometryUtil.unpackY(a.origin);
        float bx = GeometryUtil.unpackX(b.origin), by = GeometryUtil.unpackY(b.origin);
        if (a.circular && b.circular || !a.circular && !b.circular && GeometryUtil.nearlyEqual(a.direction, b.direction)) {
            return false;
        }
        float x;
        float y;
        if (a.circular) {
            x = ax;
            y = by + b.direction * (x - bx);
        } else if (b.circular) {
            x = bx;
            y = ay + a.direction * (x - ax);
        } else {
            x = (by - ay + a.direction * ax - b.direction * bx) / (a.direction - b.direction);
            y = ay + a.direction * (x - ax);
        }
        result[0] = GeometryUtil.pack(x, y);
        return true;
    }
}
