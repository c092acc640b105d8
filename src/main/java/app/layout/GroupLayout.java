package app.layout;

import app.codec.DocumentSource;
import app.codec.Matrix2;
import app.codec.Rectangle;

/**
 * A math grid: rows (ColumnLayouts) stacked top to bottom that share one set of columns. Each row
 * reports its cells here (updateColumn) before any row is placed, so a column is as wide as its
 * widest cell and cells line up on their anchors. padding is the space between columns, lineWidth
 * the space between rows.
 */
public class GroupLayout extends LayoutNode3 {
    public int columnCount;
    public float[] columnWidths;
    /** Distance from a column's left edge to the anchor its cells line up on. */
    public float[] anchorOffsets;
    /** Per-column alignment; columns beyond it line up their anchors. */
    public int[] alignments = new int[0];
    public float padding;
    public float lineWidth;

    public GroupLayout(RunContext context, MathTreeNode element, int columnCount) {
        super(context, element);
        this.columnCount = columnCount;
        this.columnWidths = new float[columnCount];
        this.anchorOffsets = new float[columnCount];
    }

    /**
     * Widens the column for a cell of the given width whose anchor lies at anchor (NaN: the cell
     * has none and lines up on its middle). Example: cells 10 wide anchored at 2, then 6 wide
     * anchored at 4 give anchor offset 4 and width 4 + max(8, 2) = 12.
     */
    public final void updateColumn(float width, float anchor, int column) {
        float cellAnchor = Float.isNaN(anchor) ? width / 2.0F : anchor;
        float right = Math.max(this.columnWidths[column] - this.anchorOffsets[column], width - cellAnchor);
        this.anchorOffsets[column] = Math.max(this.anchorOffsets[column], cellAnchor);
        this.columnWidths[column] = this.anchorOffsets[column] + right;
    }

    @Override
    public void arrangeChildren() {
        for (LayoutNode3 row : this.children) {
            row.layoutChildren();
        }
        float top = 0.0F;
        float width = 0.0F;
        for (int i = 0; i < this.children.size(); i++) {
            LayoutNode3 row = this.children.get(i);
            row.layout();
            DocumentSource rowGraphics = new DocumentSource();
            rowGraphics.add(row.graphics);
            this.graphics.add(rowGraphics);
            rowGraphics.matrix = new Matrix2();
            rowGraphics.matrix.translate(0.0F, top, 1);
            width = Math.max(width, row.bounds.width);
            top += row.bounds.height;
            if (i < this.children.size() - 1) {
                top += this.lineWidth;
            }
        }
        this.bounds = new Rectangle(this.bounds.left, this.bounds.top, width, top);
    }
}
