package app.layout;

public class BookmarkStart {
    public Object closed;
    public Object fieldType;
    public int kind;
    public java.lang.String name;
    public boolean suppressed;
    public boolean useFieldRange;
    public BookmarkStart(java.lang.Object p0, app.layout.TextFormat p1, int p2, boolean p3) {}
    public Object getAncestorOfType(int p0) { return null; }
    public Object getField() { return null; }
    public int getFirstColumn() { return 0; }
    public int getLastColumn() { return 0; }
    public boolean isCollapsed() { return false; }
    public boolean isColumn() { return false; }
    public boolean isLastChild() { return false; }
    public Object remove() { return null; }
    public Object updateName(java.lang.String p0) { return null; }
}
