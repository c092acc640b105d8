/*
 * Holds a rectangle as x, y, width and height floats. Its edges, containment, intersection and
 * union are all computed from those four fields. getLeft and getTop read x and y, while the left
 * and top fields copy them only when the rectangle is built. The location and size also travel as
 * packed longs through GeometryUtil.pack.
 */
package app.codec;

/**
 * A rectangle in floats: left/top corner (x, y) and its size. Points and sizes travel packed in a long:
 * x in the low 32 bits, y in the high 32 bits, each as float bits (see GeometryUtil.pack).
 */
public class Rectangle {
    /**
     * intersection returns this one shared instance whenever its inputs do not meet.
     */
    public static final Rectangle EMPTY = new Rectangle(0f, 0f, 0f, 0f);
    public float x;
    public float y;
    public float width;
    public float height;
    public float left;
    public float top;

    /** An empty rectangle at the origin. */
    public Rectangle() {
        this(0f, 0f, 0f, 0f);
    }

    public Rectangle(float x, float y, float width, float height) {
        this.x = this.left = x;
        this.y = this.top = y;
        this.width = width;
        this.height = height;
    }

    /** From a packed location and a packed size. */
    public Rectangle(long location, long size) {
        this(GeometryUtil.unpackX(location), GeometryUtil.unpackY(location), GeometryUtil.unpackX(size), GeometryUtil.unpackY(size));
    }

    public static Rectangle fromCorners(float x1, float y1, float x2, float y2) {
        // Size is the corner difference: (1, 2, 4, 6) gives width 3 and height 4. Reversed corners
        // give a negative size, which isEmpty counts as empty.
        return new Rectangle(x1, y1, x2 - x1, y2 - y1);
    }

    public static Rectangle fromEdges(float left, float top, float right, float bottom) { return fromCorners(left, top, right, bottom); }

    public static Rectangle copyOf(Rectangle r) { return r == null ? null : r.copy(); }

    public static Rectangle inflate(Rectangle r, float dx, float dy) {
        // Each side moves out by dx or dy: (0, 0, 10, 10) with dx = 2 becomes (-2, -2, 14, 14). A
        // negative amount shrinks the rectangle instead.
        return new Rectangle(r.x - dx, r.y - dy, r.width + 2 * dx, r.height + 2 * dy);
    }

    /** The common part of both, or EMPTY when they do not meet. */
    public static Rectangle intersection(Rectangle a, Rectangle b) {
        float l = Math.max(a.x, b.x), t = Math.max(a.y, b.y);
        float r = Math.min(a.getRight(), b.getRight()), bt = Math.min(a.getBottom(), b.getBottom());
        // Rectangles that only touch still produce a zero-size result rather than EMPTY: (0, 0, 5,
        // 5) and (5, 0, 5, 5) give (5, 0, 0, 5), which isEmpty reports as empty.
        return r >= l && bt >= t ? fromCorners(l, t, r, bt) : EMPTY;
    }

    /** The smallest rectangle holding both; an empty one counts as absent. */
    public static Rectangle union(Rectangle a, Rectangle b) {
        // The other input itself is returned, not a copy. If both inputs are null, the result is
        // null.
        if (a == null || a.isEmpty()) return b;
        if (b == null || b.isEmpty()) return a;
        return fromCorners(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.getRight(), b.getRight()), Math.max(a.getBottom(), b.getBottom()));
    }

    public static boolean sameRect(Object a, Object b) { return java.util.Objects.equals(a, b); }

    public static boolean areEqual(Rectangle a, Rectangle b) { return java.util.Objects.equals(a, b); }

    public boolean contains(Rectangle r) {
        return r.x >= x && r.y >= y && r.getRight() <= getRight() && r.getBottom() <= getBottom();
    }

    public Rectangle copy() { return new Rectangle(x, y, width, height); }

    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public float getLeft() { return x; }
    public float getTop() { return y; }
    public float getRight() { return x + width; }
    public float getBottom() { return y + height; }
    public float right() { return getRight(); }
    public float bottom() { return getBottom(); }
    public float getMaxX() { return getRight(); }
    public float getMaxY() { return getBottom(); }
    /**
     * A zero or negative width or height counts as empty.
     */
    public boolean isEmpty() { return width <= 0f || height <= 0f; }

    public long getLocation() { return GeometryUtil.pack(x, y); }
    public long origin() { return getLocation(); }
    public long positionBits() { return getLocation(); }
    public long getSize() { return GeometryUtil.pack(width, height); }
    public long sizeBits() { return getSize(); }
    public long pack() { return getLocation(); }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Rectangle)) return false;
        Rectangle r = (Rectangle) o;
        // Only x, y, width and height are compared; the left and top fields play no part.
        return r.x == x && r.y == y && r.width == width && r.height == height;
    }

    @Override
    public int hashCode() {
        return ((Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y)) * 31 + Float.floatToIntBits(width)) * 31 + Float.floatToIntBits(height);
    }

    @Override
    public String toString() { return "Rectangle(" + x + ", " + y + ", " + width + ", " + height + ")"; }
}
