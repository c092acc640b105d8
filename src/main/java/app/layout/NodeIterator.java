package app.layout;

/**
 * An iterator over document nodes (a range, a span, a node's ancestors), in document order: its nodes are
 * DocumentNodes, so a raw iterator hands out DocumentNodes.
 *
 * The walk (as its callers use it): a range is walked depth first in document order, a node before its children
 * (AbstractChartSync walks a node's subtree from the range (node, true, node, true); ShapeFlagSetter reaches every
 * TextLeaf, RefRemapper every run inside the range). It stands on no node until it is first moved (current() is
 * null then: ExpressionWalker tests current() for null before its first advance). Each move (hasNext() or
 * advance(boolean, boolean)) steps to the next node and says whether there was one; current() is the node stepped
 * to. A list of nodes (FontSizeScaler: a paragraph's ancestors) is walked in its own order.
 *
 * The range's two ends are positions (ReaderContext.start and end): the walk starts at the scanner the start
 * position creates and ends where the end position is (ParagraphIterator: range.start.createScanner(),
 * range.end.isAt(scanner)); the end position's node is range.end.node (FieldResult.clear). A position stands at the
 * start of a node or at its end (Scanner: for a composite node, after its last child), so a walk whose start stands
 * at a node's start begins with that node, and one whose start stands at a node's end begins after it and its
 * children. Which position a ReaderContext makes of its (node, flag) pairs is its own business; the walk only asks
 * the end whether it stands where the walk is.
 *
 * The cursor ExpressionWalker reads (cursor.offset into a run's text, cursor.isAtEnd() at a composite node,
 * cursor.getPosition(), cursor.isAtBoundary()) is a stand-in field. Not written, as no caller shows them: the stops a move with
 * advance's second flag false can add (ViewStateMachine: such a move "can return the same node again"); this walk
 * stops once at each node.
 */
public class NodeIterator<T extends DocumentNode> {
    public NodeIterator() {}

    /** Walks the range (ShapeFlagSetter, RefRemapper, DocumentImporter, BookmarkRange's span, MarkerVisitor ...). */
    public NodeIterator(ReaderContext range) {
        this.range = range;
    }

    /**
     * Walks the range. ViewStateMachine passes true as the flag; what it sets is not shown by any caller, so it
     * is not kept.
     */
    public NodeIterator(ReaderContext range, boolean flag) {
        this(range);
    }

    /** Walks the nodes of the list in its order (FontSizeScaler: ElementContext.getAncestors(), nearest first). */
    public NodeIterator(java.util.List<? extends T> nodes) {
        this.nodes = nodes;
    }

    public NodeIterator(Object p0, int p1, boolean p2) {}
    public NodeWalkSettings settings = NodeWalkSettings.NONE;
    public void onVisit(int p0) {  }

    /** The range walked; null when a list is walked. */
    private ReaderContext range;
    /** The list walked; null when a range is walked. */
    private java.util.List<? extends T> nodes;
    /** The index in nodes of the current node; -1 before the first move. */
    private int index = -1;
    /** The node the walk stands on; null before the first move. */
    private T current;

    /**
     * The node the walk stands on: null before the first move; after a move that found no node it stays on the
     * last node found.
     */
    public T current() {
        return current;
    }

    /**
     * Moves to the next node, entering the children of the current node, and says whether there was one. It is
     * the move itself, not a look ahead: DocumentImporter reads current() in a loop over hasNext() alone, and
     * ShapeFlagSetter, CharacterRunFinder, RefRemapper (nextNode()), BookmarkRange (advance()), FontSizeScaler and
     * ShapeConverter (next()) read the node once after each hasNext(). Every node of the range comes once
     * (BookmarkRange counts nested field starts; DocumentImporter looks for a field start inside the range).
     */
    public boolean hasNext() {
        return advance(true, true);
    }

    /** The node the last hasNext() moved to (ShapeFlagSetter, CharacterRunFinder, RefRemapper). */
    public T nextNode() {
        return current;
    }

    /** The node the last hasNext() moved to (FontSizeScaler, ShapeConverter). */
    public T next() {
        return current;
    }

    /** The node the last hasNext() moved to (BookmarkRange.computeSpan). */
    public T advance() {
        return current;
    }

    /**
     * Moves to the next node and says whether there was one; current() is then that node. With enterChildren
     * the next node of a composite node is its first child; without it the node's children are passed over
     * (ViewStateMachine passes false after a composite node that did not match, or after a leaf, and true after
     * one that matched: "matching ... controls how the walk continues"; ExpressionWalker, MarkerVisitor,
     * FieldRangeHandler and AbstractChartSync always enter). The second flag is what ExpressionWalker sets for
     * range markers, smart tags and content controls (9, 10, 22-24, 27, 28, 31, 32) and the walks over whole
     * ranges set always; the stops it leaves out when true are not shown (see the class comment), so it does not
     * change this walk. A list is walked element by element.
     */
    @SuppressWarnings("unchecked")
    public boolean advance(boolean enterChildren, boolean p1) {
        if (nodes != null) {
            if (index + 1 >= nodes.size())
                return false;
            index++;
            current = nodes.get(index);
            return true;
        }
        DocumentNode node;
        boolean atStart;
        if (current == null) {
            // The first move: where the range's start position stands.
            Scanner start = range.start.createScanner();
            node = start.node;
            atStart = start.atStart;
        } else if (enterChildren && current.isComposite() && ((ParentNode) current).firstChild != null) {
            node = ((ParentNode) current).firstChild;
            atStart = true;
        } else {
            // Passing over the current node's children: the end of the range lies among them when its node
            // is the current node's descendant, and then the walk is over.
            DocumentNode endNode = range.end.node;
            if (endNode.hasAncestor(current))
                return false;
            node = current;
            atStart = false;
        }
        // From a position at a node's end the walk goes on at the start of its next sibling, or else at the end
        // of its parent; the first node start reached is the next node, unless the range's end comes first.
        while (node != null) {
            Scanner position = new Scanner(node, atStart);
            if (range.end.isAt(position))
                return false;
            if (atStart) {
                current = (T) node;
                return true;
            }
            if (node.nextSibling != null) {
                node = node.nextSibling;
                atStart = true;
            } else {
                node = node.getParentNode();
            }
        }
        return false;
    }

    // Stand-in: the cursor ExpressionWalker reads; this walk does not move it.
    public IteratorCursor cursor;
}
