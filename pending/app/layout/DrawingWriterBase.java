package app.layout;

/**
 * The properties of one math (OMML) element: the element a math node (TextNode2, node type 33) holds as its
 * {@code layoutNode}. Each kind of element is a subclass (ShapeTypeNode, SymbolWriter, CombiningMark, GraphProperties,
 * LockedShape, PictureRun, ObjectMarker ...): it gives its kind code (TextNode2.getLayoutType), says which nodes a math
 * node of its kind may hold (TextNode2.canAcceptChild), and keeps its attributes (codes 15xxx) by key. This is the
 * real type behind the stand-in stubs/app/layout/DrawingWriterBase.java and replaces it when the group lands (delete
 * the stub, move this file to src/main/java/app/layout/); it differs from the stand-in only in typing the child test
 * with DocumentNode, which the stand-in cannot name. Members not worked out yet keep the stand-in's plain bodies
 * (false, 0, null).
 */
public class DrawingWriterBase implements Cloneable {
    public int getCount() { return 0; }
    /** A copy with its own attribute map (TextNode2.cloneNodeWith copies its math element with it). */
    public app.layout.DrawingWriterBase cloneNode() { try { DrawingWriterBase c = (DrawingWriterBase) super.clone(); c.attrs = new java.util.TreeMap<>(attrs); return c; } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    /** The element's kind code; each subclass gives its own. */
    public int getKind() { return 0; }
    public boolean isEditable() { return false; }
    /** Whether a math node of this element may hold the node as a child (TextNode2.canAcceptChild asks it). */
    public boolean matches(DocumentNode node) { return false; }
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
