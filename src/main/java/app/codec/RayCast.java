package app.codec;

public class RayCast {
    public RayCast(app.codec.Rectangle p0, double p1, double p2) {}
    public Object getEnd() { return null; }
    public Object getEndpoint() { return null; }
    public long getExit() { return 0; }
    public Object getStart() { return null; }
    public long hitTest() { return 0; }
    public Object startPoint() { return null; }
}
