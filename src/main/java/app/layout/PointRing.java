/*
 * Holds a ring of points for geometry, each kept in a RingPoint whose position is a long that
 * packs x as float bits in the low 32 bits, with y read through GeometryUtil. It supports an
 * even-odd containment test, lowest-point search, visited-status bookkeeping, winding correction
 * and matrix transforms. Index access is range-checked and throws IllegalArgumentException.
 */
package app.layout;

import app.codec.GeometryUtil;
import app.codec.Matrix2;
import app.codec.Rectangle;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class PointRing {
    /**
     * Uses the even-odd crossing rule: each edge that crosses the vertical line through p, with
     * its line above p at that x, flips the result. Rings with fewer than three points never
     * contain anything.
     */
    public final boolean containsPoint(long p) {
        boolean result = false;
        long[] pts = this.toLongArray();
        if (pts.length >= 3) {
            // The edge loop starts from the last point back to the first, so the closing edge is
            // included.
            long prev = GeometryUtil.pack(Float.intBitsToFloat((int) pts[pts.length - 1]), GeometryUtil.unpackY(pts[pts.length - 1]));
            for (int i = 0; i < pts.length; i++) {
                long cur = GeometryUtil.pack(Float.intBitsToFloat((int) pts[i]), GeometryUtil.unpackY(pts[i]));
                float curX = Float.intBitsToFloat((int) cur);
                float prevX = Float.intBitsToFloat((int) prev);

                long left;
                long right;
                // Ordering the endpoints by x keeps right minus left positive in the cross-product
                // test below.
                if (curX > prevX) {
                    left = prev;
                    right = cur;
                } else {
                    left = cur;
                    right = prev;
                }
                float px = Float.intBitsToFloat((int) p);
                // Edge must straddle the vertical line through the point
                if ((curX < px) == (px <= prevX)) {
                    float leftX = Float.intBitsToFloat((int) left);
                    float leftY = GeometryUtil.unpackY(left);
                    float lhs = (Float.intBitsToFloat((int) right) - leftX) * (GeometryUtil.unpackY(p) - leftY);
                    float rhs = (px - leftX) * (GeometryUtil.unpackY(right) - leftY);
                    // lhs < rhs means p's y is below the edge's y at p's x. Example: for the
                    // square (0,0) to (10,10) and p (5,5), the bottom edge (y 0) is skipped. The
                    // top edge (y 10) flips the result once, so p is inside.
                    if (lhs < rhs) {
                        result = !result;
                    }
                }
                prev = cur;
            }
        }
        return result;
    }

    /**
     * Returns the index of the point with the smallest x, with ties broken by smaller y. An empty
     * ring returns 0.
     */
    public final int indexOfMinPoint() {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
        int index = 0;
        for (int i = 0; i < this.points.size(); i++) {
            long pi = this.getPoint(i).position;
            if (!(Float.intBitsToFloat((int) pi) >= minX) ||
                    ((Float.intBitsToFloat((int) pi) == minX) && !(GeometryUtil.unpackY(pi) >= minY))) {
                minX = Float.intBitsToFloat((int) pi);
                minY = GeometryUtil.unpackY(pi);
                index = i;
            }
        }
        return index;
    }

    /**
     * An empty ring counts as all visited.
     */
    public final boolean allVisited() {
        for (RingPoint pt : points) {
            if (pt.status != 1) {
                return false;
            }
        }
        return true;
    }

    public final void resetVisited() {
        for (RingPoint pt : points) {
            pt.status = 0;
        }
    }

    public ArrayList<RingPoint> points;

    /**
     * Builds a new array by repacking each point's x and y, so changing the array leaves the ring
     * alone.
     */
    public final long[] toLongArray() {
        long[] values = new long[points.size()];
        for (int i = 0; i < points.size(); i++) {
            long p = points.get(i).position;
            values[i] = GeometryUtil.pack(Float.intBitsToFloat((int) p), GeometryUtil.unpackY(p));
        }
        return values;
    }

    public PointRing() {
        this(new long[0]);
    }

    /**
     * A null array throws NullPointerException with the message "points".
     */
    public PointRing(long[] values) {
        super();
        Objects.requireNonNull(values, "points");
        this.points = new ArrayList<RingPoint>(values.length);
        for (int i = 0; i < values.length; i++) {
            RingPoint p = new RingPoint(values[i]);
            BitmapUtils.append(this.points, p);
        }
    }

    /**
     * Corners go in the order top-left, top-right, bottom-right, bottom-left.
     */
    public PointRing(Rectangle rect) {
        this(new long[]
                {
                        GeometryUtil.pack(rect.left, rect.top),
                        GeometryUtil.pack(rect.right(), rect.top),
                        GeometryUtil.pack(rect.right(), rect.bottom()),
                        GeometryUtil.pack(rect.left, rect.bottom())
                });
    }

    /**
     * Example: index 5 in a ring of 4 gives 1. A negative index keeps its sign under Java's %, and
     * an empty ring makes % throw ArithmeticException.
     */
    public final int wrapIndex(final int index) {
        return index % this.points.size();
    }

    public final void addPoint(long p) {
        RingPoint pt = new RingPoint(p);
        BitmapUtils.append(this.points, pt);
    }

    /**
     * The index must already exist, so this cannot append at the end; addPoint does that.
     */
    public final void insertPoint(int index, RingPoint point) {
        if (index < 0 || index >= this.points.size()) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: index");
        }
        this.points.add(index, point);
    }

    public final void reverse() {
        // The order is kept when hasPreferredWinding accepts the current points; otherwise the
        // list is reversed in place.
        if (GeometryUtil.hasPreferredWinding(this.toLongArray())) {
            return;
        }
        Collections.reverse(this.points);
    }

    public final void transform(Matrix2 m) {
        // A null or identity matrix leaves the points as they are; otherwise each position is
        // replaced in place.
        if (m != null && !m.isIdentity()) {
            for (RingPoint pt : points) {
                pt.position = m.transformPoint(pt.position);
            }
        }
    }

    public final RingPoint getPoint(int index) {

        if (index < 0 || index >= this.points.size()) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: index");
        }
        return this.points.get(index);
    }

    public final void removePoint(int index) {
        if (index < 0 || index >= this.points.size()) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: index");
        }
        this.points.remove(index);
    }

    public final int size() {
        return this.points.size();
    }

    /** Closes the ring (ShapeLayoutBuilder closes its bounding ring after adding the corners). */
    // Stand-in: no file shows what closing adds.
    public final void close() {
    }
}
