package app.layout;

/**
 * Stand-in for the engine type DrawingShape: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class DrawingShape {
    public DrawingShape(java.lang.String p0, Object p1) {}
    public Object getRange() { return null; }
    /** The chart user-shape anchor (BaseCodec's userShapes reader): its from and to positions, and its kind (0 for anchor tag 12, else 1). */
    public long anchorFrom;
    public long anchorTo;
    public int anchorType;
    public boolean isEmptyShape() { return false; }
    public boolean hasContent() { return false; }
    public void remove() { }
}
