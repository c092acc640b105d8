package app.layout;

/**
 * The properties of one math (OMML) element, an attribute map: the element a math node (MathTreeNode, node type 33) holds
 * as its {@code layoutNode}. Each kind of element is a subclass (ShapeTypeNode, SymbolWriter, CombiningMark,
 * GraphProperties, LockedShape, PictureRun, ObjectMarker ...): it gives its kind code (MathTreeNode.getLayoutType), says
 * which nodes a math node of its kind may hold (MathTreeNode.canAcceptChild), and keeps its attributes (codes 15xxx) by
 * key. matches takes the document node, as PictureRun, ObjectMarker and GraphProperties override it. getKind
 * (GroupCharElement keeps the base's) and isEditable (LockedShape overrides it) keep plain bodies; the rest no caller
 * shows are left out.
 */
public class DrawingWriterBase extends AttributeMap {
    /** A copy with its own attributes (MathTreeNode.cloneNodeWith copies its math element with it; GraphProperties extends it). */
    public app.layout.DrawingWriterBase cloneNode() { return (DrawingWriterBase) copy(); }
    /** The element's kind code; each subclass gives its own. */
    public int getKind() { return 0; }
    public boolean isEditable() { return false; }
    /** Whether a math node of this element may hold the node (MathTreeNode.canAcceptChild asks it; PictureRun and ObjectMarker add theirs to it). */
    // Stand-in: what the base itself accepts no caller shows; it accepts none.
    public boolean matches(DocumentNode node) { return false; }
    /** Keeps the attributes set to other than their defaults, by key (the setters' last argument says which). */
    private Object keep(int key, Object value, boolean notDefault) { if (notDefault) set(key, value); else remove(key); return null; }
    /** The value kept under the key; null while it is at its default. */
    public Object getAttribute(int key) { return get(key); }
    public Object setAttribute(int p0, boolean p1, boolean p2) { return keep(p0, p1, p2); }
    public Object setAttribute(int p0, int p1, boolean p2) { return keep(p0, p1, p2); }
    public Object setCharAttribute(int p0, char p1, boolean p2) { return keep(p0, p1, p2); }
    // Stand-in: the node may be a child of a drawing (ShapeTypeNode).
    public static boolean isAllowedChild(DocumentNode node) { return false; }
    // Stand-in: ShapeTypeNode overrides these (@Override, false), as the stub declared them; what the base gives no caller shows.
    public boolean isBreak() { return false; }
    public boolean isSpacer() { return false; }
}
