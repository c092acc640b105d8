package app.layout;

public class DrawingShape {
    public DrawingShape(java.lang.String p0, Object p1) {}
    public Object getRange() { return null; }
}
