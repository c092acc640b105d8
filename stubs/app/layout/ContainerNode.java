package app.layout;

/**
 * Stand-in for the engine type ContainerNode: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class ContainerNode {
    public Object anchor;
    public Object children;
    public app.layout.DocNode endBoundary;
    public Object flag;
    public app.layout.ItemCursor itemCursor;
    public Object nextFrame;
    public app.layout.ContainerNode parent;
    public app.layout.DocNode startBoundary;
    public int state;
    public int storyType;
    public Object complete() { return null; }
    public Object convertTo(byte p0) { return null; }
    public Object findChild(byte p0) { return null; }
    public Object findContent(boolean p0) { return null; }
    public app.layout.ContainerNode findFirstMarker(boolean p0) { return null; }
    public StyleNode getBaseStyle() { return null; }
    public app.layout.CellProperties getCellProperties() { return null; }
    public Object getChildAt(int p0) { return null; }
    public app.layout.ConditionalStyle getConditionalStyle(int p0) { return null; }
    public ConditionalStyleList getConditionalStyles() { return null; }
    public int getContentIndent() { return 0; }
    public int getCount() { return 0; }
    public Object getEntries() { return null; }
    public app.layout.DocNode getFirstChild() { return null; }
    public int getIndex() { return 0; }
    public app.layout.DocNode getLastChild() { return null; }
    public app.layout.Layout getParagraphProperties(int p0) { return null; }
    public app.layout.RowProperties getRowProperties() { return null; }
    public app.layout.TextFormat getRunProperties(int p0) { return null; }
    public java.lang.Iterable getSeries() { return null; }
    public app.layout.RowProperties getTableProperties() { return null; }
    public int getType() { return 0; }
    public boolean hasBoundaries() { return false; }
    public boolean isTight() { return false; }
}
