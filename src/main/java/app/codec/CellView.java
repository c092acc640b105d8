/*
 * Axis-aligned float rectangle stored as left, top, width and height, with static helpers for
 * union, intersection, inflation and comparison that work through the right() and bottom() edges.
 * It converts to and from packed 64-bit point and size values, with GeometryUtil and BitmapUtils
 * handling the halves.
 */
package app.codec;
import app.util.BitmapUtils;


public final class CellView {

    /**
     * Shared zero-sized rectangle that intersection returns when there is no overlap.
     */
    public static final CellView EMPTY = new CellView();

    public float left, top, width, height;

    public static CellView copyOf(IntRect rectShape) {
        return new CellView(rectShape.left, rectShape.top, rectShape.width, rectShape.height);
    }

    public CellView() {
        left = 0;
        top = 0;
        width = 0;
        height = 0;
    }

    public CellView(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    // Position and size are each two floats packed into a long.
    public CellView(long p_pos, long p_size) {
        // The low 32 bits of each long carry the float bits of left or width; the unpack helpers
        // read the other half.
        left = Float.intBitsToFloat((int)p_pos);
        top = GeometryUtil.unpackY(p_pos);
        width = Float.intBitsToFloat((int)p_size);
        height = BitmapUtils.unpackHeight(p_size);
    }

    public static CellView union(CellView a, CellView b) {

        // Example: {0,0,2,2} and {1,1,3,3} give corners (0,0) and (3,3), so
        // {X=0,Y=0,Width=3,Height=3}.
        float minX = Math.min(a.left, b.left), minY = Math.min(a.top, b.top);
        float maxX = Math.max(a.right(), b.right()), maxY =
                Math.max(a.bottom(), b.bottom());
        return fromCorners(minX, minY, maxX, maxY);

    }

    public static CellView intersection(CellView a, CellView b) {
        float minX = Math.max(a.left, b.left), minY = Math.max(a.top, b.top);
        float maxX = Math.min(a.right(), b.right()), maxY =
                Math.min(a.bottom(), b.bottom());
        // Touching edges pass the >= test and give a zero-width or zero-height rectangle rather
        // than EMPTY, though isEmpty still reports it as empty. Example: {0,0,2,2} and {1,1,3,3}
        // give {1,1,1,1}.
        return (maxX >= minX) && (maxY >= minY) ? fromCorners(minX, minY,
                maxX, maxY) : EMPTY;
    }

    public static CellView inflate(CellView self, float x, float y) {
        // x is subtracted from left and added twice to width, so the rectangle grows on both sides
        // and a negative x shrinks it.
        return new CellView(self.left - x, self.top - y, self.width + x * 2,
                self.height + y * 2);
    }

    public static boolean sameRect(CellView a, CellView b) {
        // The same reference, two nulls included, is equal; a single null is not; otherwise all
        // four floats are compared with ==, so NaN fields never match.
        return (a == b) || (((a != null) && (b != null)) && (a.left == b.left)
                && (a.top == b.top) && (a.width == b.width) &&
                (a.height == b.height));
    }

    public static CellView fromCorners(float left, float top, float right,
            float bottom) {
        return new CellView(left, top, right - left, bottom - top);
    }

    public final long sizeBits() {
        return BitmapUtils.packSize(width, height);
    }

    public final boolean isEmpty() {
        return (width <= 0) || (height <= 0);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof CellView) && sameRect(this, (CellView)obj);
    }

    @Override
    public final int hashCode() {
        // Each field is truncated to a long before mixing, so rectangles that differ only in
        // fractional parts share a hash, while equal rectangles always hash equally.
        long hash = ((long)this.left) ^
                ((((long)this.top) << 13) | (((long)this.top) >> 19)) ^
                ((((long)this.width) << 26) | (((long)this.width) >> 6)) ^
                ((((long)this.height) << 7) | (((long)this.height) >> 25));
        return (int)hash;
    }

    public final long positionBits() {
        return GeometryUtil.packPoint(this.left, this.top);
    }

    public final boolean contains(CellView b) {
        // Edges are inclusive, so a rectangle contains itself.
        return (left <= b.left) && ((b.left + b.width) <= (left + width)) &&
                (top <= b.top) && ((b.top + b.height) <= (top + height));
    }

    public final float bottom() {
        return top + height;
    }

    public final float right() {
        return left + width;
    }

    @Override
    public final String toString() {
        return "{X="+left+",Y="+top+",Width="+width+",Height="+height+"}";
    }
}
