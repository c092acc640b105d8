package app.layout;

public final class EdgeSpans {
    public TextSpan topLeft;
    public TextSpan bottomRight;

    public static EdgeSpans fromNodes(TableRowNode node) {
        LayoutNode lurNode = (LayoutNode) (Object) node.startNode;
        LayoutNode rllNode = ((LayoutNode) (Object) node.endNode).innerNode;
        RenderSettings rur = (RenderSettings) ((ChainWidget) node.owner).settings;

        // the frame flag swaps which node is measured as the start
        LayoutNode x1 = rur.italic ? rllNode : lurNode;
        LayoutNode x2 = rur.italic ? lurNode : rllNode;
        // Both measurements are halved, and each width is at least the node's own margin: a
        // measured 30 with margin 20 gives 15 and 20.
        int start = NodeMetrics.measure(x1, 1) / 2;
        int end = NodeMetrics.measure(x2, 2) / 2;
        int startMax = Math.max(((TextStyle) x1.props).startMargin, start);
        int endMax = Math.max(((TextStyle) x2.props).endMargin, end);

        return new EdgeSpans(start, startMax, end, endMax);
    }

    public EdgeSpans(int x1, int width1, int x2, int width2) {
        this.topLeft = new TextSpan(x1, width1);
        this.bottomRight = new TextSpan(x2, width2);
    }
}
