package app.layout;

/**
 * A document range: its two ends are positions (start, end) that the constructors make of their
 * (node, flag) pairs. The members marked Stand-in below give plain values.
 */
public class ReaderContext {
    public static app.layout.ReaderContext EMPTY;
    public NodeLocation end;
    public NodeLocation endPos;
    public NodeLocation start;
    public NodeLocation startPos;
    /**
     * The range from (startNode, includeStart) to (endNode, includeEnd): each flag says whether its node is inside
     * the range. A whole node is (node, true, node, true) (AbstractChartSync walks a subtree so, FormulaBuilder,
     * EscapeCodes); what lies between two field marks is (mark, false, mark, false) (AlignmentHandlerBase.getRange,
     * MarkerVisitor, FieldRangeHandler, ExpressionWalker); BookmarkRange.getTrimmedSpan widens its ends over
     * bookmark starts (9) and ends (10) and takes them in with a true flag. So start stands at the start node's
     * start when it is in, else at its end, and end at the end node's end when it is in, else at its start (the
     * positions NodeIterator and ParagraphIterator walk between). startPos and endPos are the same two ends
     * (getTrimmedSpan reads their nodes).
     */
    public ReaderContext(Object startNode, boolean includeStart, Object endNode, boolean includeEnd) {
        this.start = this.startPos = new NodeLocation((DocumentNode) startNode, includeStart, null, null);
        this.end = this.endPos = new NodeLocation((DocumentNode) endNode, !includeEnd, null, null);
    }
    public ReaderContext(app.layout.FormatState p0, boolean p1, app.layout.FormatState p2, boolean p3) {
        this((Object) p0, p1, (Object) p2, p3);
    }
    /** The span of a bookmark (BookmarkRange.computeSpan); no caller reads the start bookmark back, so it is not kept. */
    public ReaderContext(Object p0, boolean p1, Object p2, boolean p3, app.layout.BookmarkStart p4) {
        this(p0, p1, p2, p3);
    }
    // Stand-in: EMPTY (never set) and the checks below (isEmpty against isCollapsed: ParagraphIterator asks isEmpty
    // before isCollapsed, so they differ in a way no caller shows) and prepare give null/false.
    public boolean isClosed() { return false; }
    public boolean isCollapsed() { return false; }
    public boolean isDetached() { return false; }
    public boolean isEmpty() { return false; }
    public boolean isSkipped() { return false; }
    public Object prepare() { return null; }
    /** The range's nodes from start to end in the order NodeIterator walks them (CategoryLabels reads them so). */
    public java.util.Iterator<DocumentNode> iterator() {
        NodeIterator<DocumentNode> walk = new NodeIterator<>(this);
        return new java.util.Iterator<DocumentNode>() {
            /** Whether the walk has moved to a node not handed out yet; null when it has not moved since. */
            private Boolean moved;

            public boolean hasNext() {
                if (moved == null)
                    moved = walk.hasNext();
                return moved;
            }

            public DocumentNode next() {
                if (!hasNext())
                    throw new java.util.NoSuchElementException();
                moved = null;
                return walk.current();
            }
        };
    }
    // Stand-in: the visitor taken over the range's nodes through the filter (TextTreeBuilder.visitBlockFinder); walking the range is the reader's.
    public void traverse(Object visitor, TokenFilterBase filter) {}
}
