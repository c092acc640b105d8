package app.layout;

/**
 * A walker over document nodes that stands at a position: a node, and whether it stands at the start of that node
 * or at its end (for a composite node, inside it before its first child or after its last one). ExpressionWalker
 * reports its stops as such positions (before or after a field marker, before the next sibling or at the end of the
 * parent of a composite node), and a character source that lies in no document reports DEFAULT, which stands at no
 * node.
 */
public final class Scanner {
    /** The position of a source outside any document: no node, not at a start. */
    public static final Scanner DEFAULT = new Scanner(null, false);

    /** The node the walker stands at. */
    public DocumentNode node;
    /** True when the walker stands at the start of node, false when at its end. */
    public boolean atStart;

    public Scanner(DocumentNode node, boolean atStart) {
        this.node = node;
        this.atStart = atStart;
    }

    /** A walker standing at the start of the node. */
    public static Scanner before(DocumentNode node) {
        return new Scanner(node, true);
    }

    /** A walker standing at the end of the node. */
    public static Scanner after(DocumentNode node) {
        return new Scanner(node, false);
    }

    /** True when the walker stands at the end of a paragraph (node type 8). */
    public boolean isAtParagraphEnd() {
        return this.node != null && !this.atStart && this.node.getNodeType() == 8;
    }

    // Stand-in: a walker at a field marker (BlockFinder, FormField find the matching end from it); which side it stands at no file shows,
    // so it stands before the node and, with moveNext's stand-in, walks nowhere (the callers take their not-found exits).
    public static Scanner create(DocumentNode node) { return new Scanner(node, true); }

    /**
     * Steps to the next position in document order (forward true) or back (false), and says whether there was one:
     * a node's start, then (for a composite node) its children, then its end. BlockFinder.findMatchingEnd and
     * ParagraphIterator (searching right) walk forward with true; FormField.findAnnotation and BookmarkRange's scan
     * back from a span's start with false. The walk does not leave limit (LabelUtil passes the node's parent; null
     * for the whole document). The other four switches change nothing here: what they leave out no caller shows.
     */
    public boolean moveNext(ParentNode limit, boolean forward, boolean b, boolean c, boolean d, boolean e) {
        if (this.node == null) return false;
        if (this.atStart == forward) {
            // Into the node: to its first (last) child, or for a leaf or an empty node to its other side.
            DocumentNode child = this.node.isComposite() ? (forward ? ((ParentNode) this.node).firstChild : ((ParentNode) this.node).lastChild) : null;
            if (child != null) this.node = child;
            else this.atStart = !forward;
            return true;
        }
        // Out of the node: to its next (previous) sibling's near side, or to its parent's far side.
        DocumentNode sibling = forward ? this.node.nextSibling : this.node.previousSibling;
        if (sibling != null) {
            this.node = sibling;
            this.atStart = forward;
            return true;
        }
        ParentNode parent = this.node.getParentNode();
        if (parent == null || parent == limit) return false;
        this.node = parent;
        return true;
    }
}
