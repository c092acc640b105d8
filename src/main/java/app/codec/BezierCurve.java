package app.codec;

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
