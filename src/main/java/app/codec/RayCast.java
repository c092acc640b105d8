package app.codec;

public class RayCast {
    public RayCast(app.codec.Rectangle p0, double p1, double p2) {}
    public long getEnd() { return 0; }
    public Object getEndpoint() { return null; }
    public long getExit() { return 0; }
    public long getStart() { return 0; }
    public long hitTest() { return 0; }
    public Object startPoint() { return null; }
}
