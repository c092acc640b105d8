package app.codec;

/**
 * Stand-in for the engine type Rect2 (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class Rect2 {
    public Object bottom;
    public int height;
    public int left;
    public Object limit;
    public Object right;
    public int start;
    public int top;
    public int width;
    public Object x;
    public Object y;
    public Rect2(int p0, int p1, int p2, int p3) {}
    public Rect2(long p0, long p1) {}
    public static app.codec.Rect2 intersect(app.codec.Rect2 p0, app.codec.Rect2 p1) { return null; }
    public Object getEnd() { return null; }
    public boolean isValid() { return false; }
    public Object right() { return null; }
}
