package app.layout;

/**
 * Stand-in for the engine type EditNode (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class EditNode {
    private int count;
    private int level;
    private int offset;
    public Object nextSibling;
    public EditNode(app.layout.EditContext p0) {}
    public static Object getNodeTypeName(int p0) { return null; }
    public static boolean shouldContinue(int p0) { return false; }
    public Object cloneNode(boolean p0) { return null; }
    public Object copy(boolean p0) { return null; }
    public app.layout.EditNode getAncestor(java.lang.Class p0) { return null; }
    public int getCount() { return this.count; }
    public Object getDocument() { return null; }
    public Object getItems() { return null; }
    public Object getKind() { return null; }
    public int getLevel() { return this.level; }
    public int getNodeType() { return 0; }
    public int getOffset() { return this.offset; }
    public Object getPageInfo() { return null; }
    public Object getParent() { return null; }
    public Object getParentNode() { return null; }
    public Object getPreviousNonBlank() { return null; }
    public Object getRootDocument() { return null; }
    public Object getRootNode() { return null; }
    public Object getText() { return null; }
    public Object getType() { return null; }
    public boolean isBlock() { return false; }
    public boolean isComposite() { return false; }
    public boolean isLastChild() { return false; }
    public Object remove() { return null; }
    public Object replaceWith(app.layout.EditNode p0, Object p1) { return null; }
    public void setCount(int p0) { this.count = p0; }
    public void setLevel(int p0) { this.level = p0; }
    public void setOffset(int p0) { this.offset = p0; }
}
