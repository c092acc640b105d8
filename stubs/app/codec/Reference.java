package app.codec;

/**
 * Stand-in for the engine type Reference: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null); the add/insert/get/count family works on a real list. The real work belongs to the engine area that owns this type.
 * A group element: a drawing element (DocumentStream2) that holds child elements.
 */
public class Reference extends DocumentStream2 {
    private app.codec.DocumentStream2 document;
    private app.codec.Label label;
    public java.util.ArrayList<Object> children = new java.util.ArrayList<>();
    /** The children under the name SplitCollector gives them (the same list). */
    public java.util.ArrayList<Object> entries = children;
    /** Where addEntry puts an element back (SplitCollector sets it to a removed element's old position). */
    private int index;
    public void setIndex(int p0) { this.index = p0; }
    /** Puts the element back among the children at the index set last. */
    public void addEntry(app.codec.DocumentStream2 p0) { children.add(index, p0); }
    public int flags;
    public Object frameContext;
    public long packedCoords;
    public app.codec.Reference parent;
    public TableInfo tableHandler;
    public app.codec.Matrix2 transform;
    public void accept(app.codec.BaseNode p0) {  }
    public Object add(app.codec.DocumentSource p0) { children.add(p0); return null; }
    public Object add(Object p0) { children.add(p0); return null; }
    public Object add(app.codec.TextElement p0) { children.add(p0); return null; }
    public Object add(app.codec.Reference p0) { children.add(p0); return null; }
    public Object add(app.codec.Flag p0) { children.add(p0); return null; }
    public Object add(app.layout.Child p0) { children.add(p0); return null; }
    public Object addChild(app.codec.Reference p0) { children.add(p0); return null; }
    public Object addChild(app.codec.TextElement p0) { children.add(p0); return null; }
    public Object addChild(app.codec.DocumentStream2 p0) { children.add(p0); return null; }
    public Object addChild(app.codec.DrawingNode p0) { children.add(p0); return null; }
    public Object append(app.codec.DocumentSource p0) { children.add(p0); return null; }
    public app.codec.DocumentStream2 childAt(int p0) { return (app.codec.DocumentStream2) children.get(p0); }
    public app.codec.Reference cloneNode(boolean p0) { return (app.codec.Reference) copy(); }
    public app.codec.DocumentStream2 get(int p0) { return (app.codec.DocumentStream2) children.get(p0); }
    public int getKind() { return 0; }
    public Object insert(int p0, app.codec.DocumentSource p1) { children.add(p0, p1); return null; }
    public Object removeChildAt(int p0) { return null; }
    public Object replaceChildren(java.util.ArrayList<app.codec.DocumentStream2> p0) { return null; }
    public Object setDocument(app.codec.DocumentStream2 p0) { return null; }
    public Object setLabel(app.codec.Label p0) { return null; }
    public int size() { return children.size(); }
    public void visit(app.codec.BaseNode p0) {  }
}
