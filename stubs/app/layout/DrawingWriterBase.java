package app.layout;

/**
 * Stand-in for the engine type DrawingWriterBase (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class DrawingWriterBase implements Cloneable {
    public int getCount() { return 0; }
    /** A copy with its own attribute map (TextNode2.cloneNodeWith copies its math element with it). */
    public app.layout.DrawingWriterBase cloneNode() { try { DrawingWriterBase c = (DrawingWriterBase) super.clone(); c.attrs = new java.util.TreeMap<>(attrs); return c; } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public int getKind() { return 0; }
    public boolean isEditable() { return false; }
    /** Whether a math node (TextNode2) may hold the node as a child (TextNode2.canAcceptChild asks its element). */
    public boolean matches(Object p0) { return false; }
    public boolean isBreak() { return false; }
    public boolean isSpacer() { return false; }
    /** The attributes set to other than their defaults, by key (the setters' last argument says which). */
    private java.util.TreeMap<Integer, Object> attrs = new java.util.TreeMap<>();
    private Object keep(int key, Object value, boolean notDefault) { if (notDefault) attrs.put(key, value); else attrs.remove(key); return null; }
    /** The value kept under the key; null while it is at its default. */
    public Object getAttribute(int key) { return attrs.get(key); }
    public Object setAttribute(int p0, boolean p1, boolean p2) { return keep(p0, p1, p2); }
    public Object setAttribute(int p0, int p1, boolean p2) { return keep(p0, p1, p2); }
    public Object setCharAttribute(int p0, char p1, boolean p2) { return keep(p0, p1, p2); }
}
