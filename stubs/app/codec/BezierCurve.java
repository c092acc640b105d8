package app.codec;

/**
 * Stand-in for the engine type BezierCurve: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class BezierCurve {
    public long control1;
    public long control2;
    public long end;
    public long p1;
    public long p2;
    public long p3;
    public long p4;
    public long start;
    public BezierCurve(long p0, long p1, long p2, long p3) { start = p0; control1 = p1; control2 = p2; end = p3; }
    public BezierCurve(long p0, long p1, long p2) { start = p0; control1 = p1; end = p2; }
    public void setPoints(long p0, long p1, long p2, long p3) { start = p0; control1 = p1; control2 = p2; end = p3; }
}
