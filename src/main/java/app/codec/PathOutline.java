package app.codec;

public class PathOutline {
    public Object figure;
    public Object parent;
    public Object points;
    public Object segments;
    public PathOutline(float[] p0) {}
    public PathOutline(app.codec.LongList p0, boolean p1) {}
    public PathOutline() {}
    public Object refresh() { return null; }
    public Object update() { return null; }
}
