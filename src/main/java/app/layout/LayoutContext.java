package app.layout;

public final class LayoutContext {
    public int endPos;
    public int level;
    public LayoutContext parent;
    public SerializerState sink;
    public LineBuilderStack state;
    public int startPos;
    public StringBuilder text = new StringBuilder();
    // Stand-in: the writer a frame's content is emitted through (TextFrameLayout.layoutFrame); nothing sets it, so a fresh one.
    public LayoutContextWriter writer = new LayoutContextWriter();

    // Stand-in: a context with no node, parent or sink (TableRowNode.findTarget hands one to initialize when the box has no start node); no file shows what it starts from, so nothing is set.
    public LayoutContext() {
    }

    public LayoutContext(TableNode node, LayoutContext parent, SerializerState sink2) {
        // Depth is divided into steps of 8, and a negative depth counts as 0. For example, a depth
        // of 20.0 gives level 2.
        this.level = (int) (Math.max(node.getDepth(), 0.0d) / 8.0d);
        this.parent = parent;
        this.sink = sink2;
        if (parent != null) {
            // A child context begins at the current index of the stack it shares with its parent.
            this.startPos = getState().index;
            this.endPos = getState().index;
        }
    }

    /**
     * Created lazily on the outermost context, then reused by every descendant, so the whole chain
     * shares one stack.
     */
    public final LineBuilderStack getState() {
        if (this.state == null) {
            LayoutContext layoutContext = this.parent;
            this.state = layoutContext != null ? layoutContext.getState() : new LineBuilderStack();
        }
        return this.state;
    }
}
