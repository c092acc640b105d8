package app.codec;

/**
 * Stand-in for the engine type PathOutline: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class PathOutline {
    public Object figure;
    public app.codec.Label parent;
    public app.codec.LongList points;
    public PathOutline(float[] p0) {}
    public PathOutline(app.codec.LongList p0, boolean p1) { points = p0; }
    public PathOutline() { points = new app.codec.LongList(); }
    public Object refresh() { return null; }
    public Object update() { return null; }
}
