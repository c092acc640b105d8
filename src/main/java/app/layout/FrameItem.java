package app.layout;

/**
 * A cell of a table row (LayoutBox2, node type 8): a frame holding the cell's content. Every row
 * ends with a closing cell, its last child, that stands for the row end rather than a cell.
 */
public class FrameItem extends Node2 {

    /** The closing cell of its row: the row's last child. */
    public boolean isTerminator() {
        return this.parent != null && this.nextSibling == null;
    }

    @Override
    public int getNodeType() {
        return 16;
    }
}
