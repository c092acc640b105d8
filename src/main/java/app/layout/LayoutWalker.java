package app.layout;

/**
 * Walks laid-out nodes from a start node and hands them in order to a LayoutVisitor
 * (ParagraphWalker walks the runs of one line slot).
 */
public abstract class LayoutWalker {
    public Part node;

    public LayoutWalker(Part node) {
        this.node = node;
    }

    public abstract void accept(LayoutVisitor visitor);

    /** The walker's cursor position, in points relative to its start offset. */
    public abstract float getCursorX();

    public abstract float getCursorY();
}
