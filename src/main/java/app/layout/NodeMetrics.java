// Stand-in: measures an edge of a layout node for EdgeSpans (side 1 the start, 2 the end; the caller halves it); it measures nothing here (neutral results: 0).
package app.layout;

public final class NodeMetrics {
    private NodeMetrics() {
    }

    public static int measure(LayoutNode node, int side) {
        return 0;
    }
}
