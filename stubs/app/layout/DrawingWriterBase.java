package app.layout;

/**
 * Stand-in for the engine type DrawingWriterBase (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 * It is an attribute map (GraphProperties copies itself through cloneNode as one); its attributes are the map's.
 */
public class DrawingWriterBase extends AttributeMap {
    public int getCount() { return 0; }
    /** A copy with its own attributes (TextNode2.cloneNodeWith copies its math element with it; GraphProperties extends it). */
    public app.layout.DrawingWriterBase cloneNode() { return (DrawingWriterBase) copy(); }
    /** The element's kind code; each subclass gives its own. */
    public int getKind() { return 0; }
    public boolean isEditable() { return false; }
    /** Whether a math node of this element may hold the node as a child (TextNode2.canAcceptChild asks it). */
    public boolean matches(Object p0) { return false; }
    public boolean isBreak() { return false; }
    public boolean isSpacer() { return false; }
    /** Keeps the attributes set to other than their defaults, by key (the setters' last argument says which). */
    private Object keep(int key, Object value, boolean notDefault) { if (notDefault) set(key, value); else remove(key); return null; }
    /** The value kept under the key; null while it is at its default. */
    public Object getAttribute(int key) { return get(key); }
    public Object setAttribute(int p0, boolean p1, boolean p2) { return keep(p0, p1, p2); }
    public Object setAttribute(int p0, int p1, boolean p2) { return keep(p0, p1, p2); }
    public Object setCharAttribute(int p0, char p1, boolean p2) { return keep(p0, p1, p2); }
}
