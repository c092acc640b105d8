// Stand-in: the walker over the nodes of a range (FieldConverter walks a paragraph with one and stacks RangeWalkers in its WalkerStack); here it stands at its first node and takes no step (neutral results: next gives false).
package app.layout;

public class NodeWalker {
    /** The node the walker stands at. */
    public DocumentNode node;
    /** True when the walker stands at the start of node, false when at its end. */
    public boolean atStart;
    /** The walk's depth below its start node (FieldConverter resets it to 0 as it enters a field code level). */
    public int depth;

    public NodeWalker(DocumentNode node) {
        this.node = node;
        this.atStart = true;
    }

    public boolean next(EditRange document, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5) {
        return false;
    }

    public boolean isStart() {
        return this.atStart;
    }

    public boolean isEnd() {
        return !this.atStart;
    }

    /** Skips the subtree of the node the walker stands at the start of: it then stands at the node's end (FieldConverter skips a field code's nodes so). */
    public void skip() {
        this.atStart = false;
    }
}
