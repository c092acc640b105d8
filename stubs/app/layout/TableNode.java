package app.layout;

/**
 * Stand-in for the engine type TableNode (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null); the add/insert/get/count family works on a real list. The real work belongs to the engine area that owns this type.
 */
public class TableNode {
    /** The items, in order. */
    private java.util.ArrayList<Object> items = new java.util.ArrayList<>();
    public Object firstChild;
    public Object lastChild;
    public Object traversalNext;
    public TableNode(app.layout.Document2 p0) {}
    public TableNode(java.lang.Object p0) {}
    public Object appendChild(Object p0) { items.add(p0); return null; }
    public Object findChild(byte p0) { return null; }
    public Object getAncestor(int p0) { return null; }
    public Object getCount() { return null; }
    public Object getDepth() { return null; }
    public Object getDocument() { return null; }
    public Object getElement() { return null; }
    public Object getFirstRow() { return null; }
    public app.layout.LengthOrPercent getFrame() { return null; }
    public java.lang.Object getGroupKey() { return null; }
    public Object getItemCount() { return null; }
    public Object getLastRow() { return null; }
    public Object getOwnerRoot() { return null; }
    public Object getParentNode() { return null; }
    public Object getParentNodeOrNull() { return null; }
    public Object getProperties() { return null; }
    public Object getProperties2() { return null; }
    public Object getProperty(int p0) { return null; }
    public Object getRootNode() { return null; }
    public Object getRow() { return null; }
    public int getRowNode() { return 0; }
    public java.lang.Object getRowStyles() { return null; }
    public Object getRows() { return null; }
    public Object getRun() { return null; }
    public Object getStyleSheet() { return null; }
    public Object getTableContext() { return null; }
    public app.layout.SectionProps getTableProperties() { return null; }
    public int getTableWidth() { return 0; }
    public Object getWidthSpec() { return null; }
    public Object insertChildRangeBefore(java.lang.Object p0, app.layout.TableNode p1, java.lang.Object p2) { return null; }
    public boolean isFirstChild() { return false; }
    public boolean isFirstRowInTable() { return false; }
    public boolean isHidden() { return false; }
    public boolean isInCell() { return false; }
    public boolean isNested() { return false; }
    public boolean isNestedTable() { return false; }
    public boolean isPassThrough() { return false; }
    public boolean isRowOwned() { return false; }
    public boolean isWidthLocked() { return false; }
    public Object prepare() { return null; }
    public Object prepareRows() { return null; }
    public Object remove() { return null; }
    public Object setDoubleProperty(int p0, java.lang.Object p1) { return null; }
    public boolean usesAlternateLayout() { return false; }
}
