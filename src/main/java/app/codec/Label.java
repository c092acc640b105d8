package app.codec;

public class Label {
    private app.codec.PathOutline geometry;
    private app.codec.PathOutline outline;
    public Object children;
    public Object closeFigure;
    public Object closed;
    public Object filled;
    public Object handled;
    public Object id;
    public Object repeated;
    public Object visible;
    public static Object curve(long[] p0) { return null; }
    public static app.codec.Label fromLine(long p0, long p1) { return null; }
    public static app.codec.Label fromRect(app.codec.Rectangle p0) { return null; }
    public static Object fromRectangle(app.codec.Rectangle p0) { return null; }
    public static Object polyline(long[] p0, boolean p1, boolean p2) { return null; }
    public static Object segment(java.lang.Object p0, java.lang.Object p1) { return null; }
    public Object add(app.codec.PathOutline p0) { return null; }
    public Object add(app.codec.RayCast p0) { return null; }
    public Object addArc(app.codec.RayCast p0) { return null; }
    public Object addChild(app.codec.PathOutline p0) { return null; }
    public Object addOutline(app.codec.PathOutline p0) { return null; }
    public Object addSegment(app.codec.BezierCurve p0) { return null; }
    public Object append(app.codec.RayCast p0) { return null; }
    public Object copy() { return null; }
    public Object count() { return null; }
    public app.codec.Label fromPoints(long[] p0) { return null; }
    public Object get(int p0) { return null; }
    public java.lang.Object getChild(int p0) { return null; }
    public Object getChildCount() { return null; }
    public Object getCount() { return null; }
    public Object getPoint(boolean p0) { return null; }
    public Object setGeometry(app.codec.BezierCurve p0) { return null; }
    public Object setGeometry(app.codec.PathOutline p0) { return null; }
    public Object setOutline(app.codec.PathOutline p0) { return null; }
    public Object startPoint(boolean p0) { return null; }
    public Object transform(app.codec.Matrix2 p0) { return null; }
}
