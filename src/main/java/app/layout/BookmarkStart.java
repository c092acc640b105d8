package app.layout;

/**
 * The start mark of a bookmark (node type 9), an inline document node holding the bookmark's name; BookmarkEnd (type
 * 10) closes it. Members the group calls that are not worked out yet are left out.
 */
public class BookmarkStart extends DocumentNode implements NamedNode {
    /** The column range of a bookmark on table columns; -1 (as CommentProperties reads them) when it has none. */
    private int firstColumn = -1;
    private int lastColumn = -1;
    public Object displacedByXml;
    public int fieldType;
    public int kind;
    public java.lang.String name;
    public boolean useFieldRange;
    public BookmarkStart(BaseDocument p0) { super(p0); }
    public BookmarkStart(BaseDocument p0, java.lang.String p1, int p2) { super(p0); this.name = p1; }
    public BookmarkStart(BaseDocument p0, Object p1, int p2, boolean p3) { super(p0); }
    public BookmarkStart(BaseDocument p0, app.layout.TextFormat p1, int p2, boolean p3) { super(p0); }
    public BookmarkStart(app.layout.RtfElement p0, Object p1, int p2, boolean p3) {}
    public BookmarkStart(app.layout.RtfElement p0, java.lang.String p1, int p2) { this.name = p1; }
    public int getFirstColumn() { return this.firstColumn; }
    public int getLastColumn() { return this.lastColumn; }
    /** A bookmark on table columns: the reader sets both ends of its range only when both are at least 0 (LabelUtil.insertFieldCode). */
    public boolean isColumn() { return this.firstColumn >= 0 && this.lastColumn >= 0; }
    public void setFirstColumn(int column) { this.firstColumn = column; }
    public void setLastColumn(int column) { this.lastColumn = column; }
    public java.lang.String getName() { return this.name; }
    public void setName(java.lang.String name) { this.name = name; }

    @Override
    public int getNodeType() { return 9; }

    @Override
    public boolean acceptVisitor(NodeVisitor visitor) { return DocumentNode.shouldContinue(visitor.visitBookmarkStart(this)); }

    /** The bookmark spans a range (HtmlPageSplitter writes only ranged annotations' starts). */
    public boolean isRange;
    // Stand-in: the field the bookmark marks is not tracked here.
    public AlignmentHandlerBase getField() { return null; }
    // Stand-in: whether the bookmark's range is collapsed is not held here.
    public boolean isCollapsed() { return false; }
}
