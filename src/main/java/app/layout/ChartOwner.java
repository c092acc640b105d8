package app.layout;

/**
 * The frame that hosts a chain of cells (LayoutNode4, linked in with insertPart): the pooled
 * settings its cells read (column widths, the spacing after each column, the line between), the
 * frames before and after it (next is FrameNode's) and its first and last cell.
 */
public class ChartOwner extends FrameNode {
    public ChartProperties chartProps;
    public FrameNode previous;
    public LayoutNode4 firstNode;
    public LayoutNode4 lastNode;

    @Override
    public Part getStartNode() {
        return this.firstNode;
    }

    @Override
    public Part getEndNode() {
        return this.lastNode;
    }

    @Override
    public void setStartNode(Part node) {
        this.firstNode = (LayoutNode4) node;
    }

    @Override
    public void setEndNode(Part node) {
        this.lastNode = (LayoutNode4) node;
    }
}
