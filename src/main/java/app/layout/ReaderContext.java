package app.layout;

/**
 * Stand-in for the engine type ReaderContext (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class ReaderContext {
    public static app.layout.ReaderContext EMPTY;
    public NodeLocation end;
    public NodeLocation endPos;
    public NodeLocation start;
    public NodeLocation startPos;
    public ReaderContext(Object p0, boolean p1, Object p2, boolean p3) {}
    public ReaderContext(app.layout.FormatState p0, boolean p1, app.layout.FormatState p2, boolean p3) {}
    public ReaderContext(Object p0, boolean p1, Object p2, boolean p3, app.layout.BookmarkStart p4) {}
    public boolean isClosed() { return false; }
    public boolean isCollapsed() { return false; }
    public boolean isDetached() { return false; }
    public boolean isEmpty() { return false; }
    public boolean isSkipped() { return false; }
    public Object prepare() { return null; }
    // Stand-in: the range's nodes from start to end (CategoryLabels reads them in order); walking the range is the reader's, so none here.
    @SuppressWarnings("rawtypes") public java.util.Iterator iterator() { return java.util.Collections.emptyIterator(); }
    // Stand-in: the visitor taken over the range's nodes through the filter (TextTreeBuilder.visitBlockFinder); walking the range is the reader's.
    public void traverse(Object visitor, TokenFilterBase filter) {}
}
