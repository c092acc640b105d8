package app.codec;

public class Rectangle {
    public static app.codec.Rectangle EMPTY;
    public Object height;
    public Object left;
    public Object top;
    public Object width;
    public Object x;
    public Object y;
    public Rectangle(float p0, float p1, float p2, float p3) {}
    public Rectangle(long p0, long p1) {}
    public static Object fromCorners(float p0, float p1, float p2, float p3) { return null; }
    public static app.codec.Rectangle inflate(app.codec.Rectangle p0, float p1, float p2) { return null; }
    public static app.codec.Rectangle intersection(app.codec.Rectangle p0, app.codec.Rectangle p1) { return null; }
    public static boolean sameRect(java.lang.Object p0, java.lang.Object p1) { return java.util.Objects.equals(p0, p1); }
    public boolean areEqual(app.codec.Rectangle p0, app.codec.Rectangle p1) { return java.util.Objects.equals(p0, p1); }
    public float bottom() { return 0f; }
    public boolean contains(app.codec.Rectangle p0) { return false; }
    public Object copy() { return null; }
    public Object getBottom() { return null; }
    public Object getHeight() { return this.height; }
    public Object getLocation() { return null; }
    public Object getMaxX() { return null; }
    public Object getMaxY() { return null; }
    public Object getRight() { return null; }
    public Object getSize() { return null; }
    public Object getWidth() { return this.width; }
    public boolean isEmpty() { return false; }
    public Object origin() { return null; }
    public Object pack() { return null; }
    public long positionBits() { return 0; }
    public Object right() { return null; }
    public long sizeBits() { return 0; }
    public app.codec.Rectangle union(app.codec.Rectangle p0, app.codec.Rectangle p1) { return null; }
}
