package app.layout;

/**
 * Walks laid-out nodes from a start node and hands them in order to a LayoutVisitor
 * (ParagraphWalker walks the runs of one line slot).
 */
public abstract class LayoutWalker {
    public LayoutNode2 node;

    public LayoutWalker(LayoutNode2 node) {
        this.node = node;
    }

    public abstract void accept(LayoutVisitor visitor);
}
