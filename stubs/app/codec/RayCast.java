package app.codec;

/**
 * Stand-in for the engine type RayCast (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class RayCast {
    public RayCast(app.codec.Rectangle p0, double p1, double p2) {}
    public long endPoint() { return 0; }
    public long centerPoint() { return 0; }
    public long getEnd() { return 0; }
    public long getEndpoint() { return 0; }
    public long getExit() { return 0; }
    public long getStart() { return 0; }
    public long hitTest() { return 0; }
    public long startPoint() { return 0; }
}
