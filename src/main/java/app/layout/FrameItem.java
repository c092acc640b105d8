package app.layout;

/**
 * A cell of a table row (TableRowNode, node type 8): a frame holding the cell's content. Every row
 * ends with a closing cell, its last child, that stands for the row end rather than a cell.
 */
public class FrameItem extends ParentFrameNode {
    /** The first and last of the cell parts (TableCell, kind 16) the cell is laid out into, as TableRowNode keeps its rows. */
    public Part startNode;
    public Part endNode;
    /** The cell's layout mode; in mode 1 fitLinesToWidth measures a cell to the bottom of its last line. */
    public int layoutMode;
    /** The cell's measured position; Integer.MIN_VALUE until measured (ChainWidget.invalidateSubtree clears it). */
    public int measuredPosition = Integer.MIN_VALUE;

    public int getLayoutMode() {
        return this.layoutMode;
    }

    @Override
    public Part getStartNode() {
        return this.startNode;
    }

    @Override
    public Part getEndNode() {
        return this.endNode;
    }

    @Override
    public void setStartNode(Part node) {
        this.startNode = node;
    }

    @Override
    public void setEndNode(Part node) {
        this.endNode = node;
    }

    /** The closing cell of its row: the row's last child. */
    public boolean isTerminator() {
        return this.parent != null && this.nextSibling == null;
    }

    @Override
    public int getNodeType() {
        return 16;
    }

    // Stand-in: the break item kind (TableRowNode.hasAutoBreak) is not kept.
    public boolean isBreak() { return false; }

    // Stand-in: the cell's minimum height (LineBoxBuilder) is not kept.
    public int getMinHeight() { return 0; }

    // Stand-in: the cell's layout request (TableRowNode.getParentStyle) is not kept.
    public LayoutRequest getStyle() { return null; }

    // Stand-in: the cell's cached layout, which ChainWidget clears when a chain's size changes; nothing fills it yet.
    public Object layoutCache;

    // Stand-in: the cell's measured bounds (LineBoxBuilder takes the height of bold chains) are not kept; an empty rectangle leaves the line height as it is.
    public app.codec.IntRect getBounds() { return new app.codec.IntRect(); }
}
