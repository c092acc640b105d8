package app.layout;

/**
 * Stand-in for the engine type DrawingWriterBase (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 * It is a math object's properties (TextNode2.properties): an attribute map under the math keys (15xxx), which
 * LabelPlacement reads as an AttributeMap and GraphProperties copies with cloneNode.
 */
public class DrawingWriterBase extends AttributeMap {
    public int getCount() { return 0; }
    public app.layout.AttributeMap cloneNode() { return copy(); }
    public int getElementType() { return 0; }
    public int getKind() { return 0; }
    public int getKindId() { return 0; }
    public boolean isEditable() { return false; }
    public boolean isBreak() { return false; }
    public boolean isSpacer() { return false; }
    public boolean isValidParent(Object p0) { return false; }
    public boolean matches(Object p0) { return false; }
    /** Whether the object takes the node as a child (TextNode2.canAcceptChild): matches under another name. */
    public boolean canContain(Object node) { return matches(node); }
    /** The object's kind (TextNode2.getLayoutType, Fraction): getKind under another name. */
    public int getType() { return getKind(); }
    /** A copy of the object (TextNode2's deep clone): cloneNode, which subclasses extend. */
    @Override
    public app.layout.AttributeMap deepClone() { return cloneNode(); }
    /** The attributes set to other than their defaults are kept in the map by key (the setters' last argument says which). */
    private Object keep(int key, Object value, boolean notDefault) { if (notDefault) put(key, value); else remove(key); return null; }
    /** The value kept under the key; null while it is at its default. */
    public Object getAttribute(int key) { return get(key); }
    public Object setAttribute(int p0, boolean p1, boolean p2) { return keep(p0, p1, p2); }
    public Object setAttribute(int p0, int p1, boolean p2) { return keep(p0, p1, p2); }
    public Object setCharAttribute(int p0, char p1, boolean p2) { return keep(p0, p1, p2); }
}
