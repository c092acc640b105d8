package app.layout;

/**
 * Stand-in for the engine type BookmarkStart (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class BookmarkStart implements NamedNode {
    /** The column range of a bookmark on table columns; -1 when it has none (as the pending real type). */
    private int firstColumn = -1;
    private int lastColumn = -1;
    public Object displacedByXml;
    public int fieldType;
    public int kind;
    public java.lang.String name;
    public boolean useFieldRange;
    public BookmarkStart(Object p0) {}
    public BookmarkStart(Object p0, java.lang.String p1, int p2) { this.name = p1; }
    public BookmarkStart(java.lang.Object p0, Object p1, int p2, boolean p3) {}
    public BookmarkStart(java.lang.Object p0, app.layout.TextFormat p1, int p2, boolean p3) {}
    public BookmarkStart(app.layout.RtfElement p0, Object p1, int p2, boolean p3) {}
    public BookmarkStart(app.layout.RtfElement p0, java.lang.String p1, int p2) { this.name = p1; }
    public Object getAncestorOfType(int p0) { return null; }
    // Stand-in: the field the bookmark marks is not tracked here.
    public AlignmentHandlerBase getField() { return null; }
    public Object getParentNode() { return null; }
    public int getFirstColumn() { return this.firstColumn; }
    public int getLastColumn() { return this.lastColumn; }
    public boolean isCollapsed() { return false; }
    public boolean isColumn() { return this.firstColumn >= 0 && this.lastColumn >= 0; }
    public boolean isLastChild() { return false; }
    public Object remove() { return null; }
    public Object setFirstColumn(int p0) { this.firstColumn = p0; return null; }
    public Object setLastColumn(int p0) { this.lastColumn = p0; return null; }
    public Object updateName(java.lang.String p0) { return null; }
    public java.lang.String getName() { return this.name; }
    public void setName(java.lang.String name) { this.name = name; }
}
