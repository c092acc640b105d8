package app.codec;

/** A rectangle in whole pixels: left/top (also x/y) and its size. */
public class IntRect {
    public int x;
    public int y;
    public int left;
    public int top;
    public int width;
    public int height;

    public IntRect() {
    }

    public IntRect(int x, int y, int width, int height) {
        this.x = this.left = x;
        this.y = this.top = y;
        this.width = width;
        this.height = height;
    }

    /** From a packed location and size (int pairs, see GeometryUtil.packInts). */
    public IntRect(long location, long size) { this((int) location, (int) (location >>> 32), (int) size, (int) (size >>> 32)); }

    public int right() { return x + width; }

    /** Has a positive width and height. */
    public boolean isValid() { return width > 0 && height > 0; }

    /** The common part, or an empty rectangle at 0,0 when they do not meet. */
    public static IntRect intersect(IntRect a, IntRect b) {
        int l = Math.max(a.x, b.x), t = Math.max(a.y, b.y);
        int r = Math.min(a.right(), b.right()), btm = Math.min(a.y + a.height, b.y + b.height);
        return r > l && btm > t ? new IntRect(l, t, r - l, btm - t) : new IntRect(0, 0, 0, 0);
    }
}
