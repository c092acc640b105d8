package app.layout;

public class Point {
    public static app.layout.Point fromColor(app.codec.Color2 p0) { return null; }
    public app.layout.Point copy() { return null; }
    public java.lang.Iterable getModifiers() { return null; }
    public Object getStops() { return null; }
    public Object merge(app.layout.Point p0) { return null; }
    public Object normalize() { return null; }
    public Object resolve(java.lang.Object p0, Object p1) { return null; }
}
