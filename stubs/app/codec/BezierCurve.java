package app.codec;

/**
 * Stand-in for the engine type BezierCurve (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class BezierCurve {
    public long control1;
    public long control2;
    public long ctrl1;
    public long ctrl2;
    public Object end;
    public Object p1;
    public Object p2;
    public Object p3;
    public Object p4;
    public Object start;
    public BezierCurve(long p0, long p1, long p2, long p3) {}
    public BezierCurve(long p0, long p1, long p2) {}
}
