/*
 * Places child layout nodes side by side as the columns of a shared GroupLayout. layoutChildren
 * lays out each child and passes its width and align point to the grid column at its index.
 * arrangeChildren then reads the grid's resolved widths to move each child's graphics and set this
 * node's width. addChild accepts at most the grid's column count. When equalWidths is set, each
 * child is centred against the widest column rather than placed after the previous one.
 */
package app.layout;

import app.codec.DocumentSource;
import app.codec.Matrix2;
import app.codec.Rectangle;

public class ColumnLayout extends LayoutNode3 {
    public float offset;
    public GroupLayout grid;
    public int addedCount;
    public boolean equalWidths;
    /**
     * A nonzero value overrides the grid's per-column alignment for every column.
     */
    public int alignment = 0;

    @Override
    public final boolean isBoxed() {
        return false;
    }

    public ColumnLayout(RunContext context, GroupLayout columnGrid, MathTreeNode node) {
        super(context, node);
        this.grid = columnGrid;
        // Kind 20 nodes take equalWidths from the LockedShape's selected flag; all other kinds
        // leave it false.
        if (node.layoutNode.getKind() == 20) {
            this.equalWidths = ((LockedShape)node.layoutNode).selected;
        }

    }

    @Override
    public void layoutChildren() {
        for(int i = 0; i < this.children.size(); ++i) {
            LayoutNode3 child = this.children.get(i);
            child.layout();
            // The grid must have been updated here before arrangeChildren reads columnWidths.
            this.grid.updateColumn(child.bounds.width, child.alignPoint, i);
            this.alignWithChild(child);
        }

    }

    @Override
    public final void arrangeChildren() {
        float maxWidth = 0.0F;
        // Widest grid column across the children, used only in equal-width mode.
        if (this.equalWidths) {
            for(int i = 0; i < this.children.size(); ++i) {
                maxWidth = Math.max(maxWidth, this.grid.columnWidths[i]);
            }
        }

        for(int i = 0; i < this.children.size(); ++i) {
            LayoutNode3 child = this.children.get(i);
            this.graphics.append(child.graphics);
            float colWidth = this.grid.columnWidths[i];
            float offsetX;
            if (this.equalWidths) {
                offsetX = (maxWidth - colWidth) / 2.0F;
            } else {
                offsetX = this.childOffset(i, child);
            }

            // Vertical shift that lines up the child's centre offset with this node's.
            float offsetY = this.getCenterOffset() - child.getCenterOffset();
            DocumentSource childSource = child.graphics;
            if (childSource.transform == null) {
                childSource.transform = new Matrix2();
            }

            childSource.transform.translate(offsetX, offsetY, 1);
            // offset adds up the column widths plus the padding between columns. Widths 10 and 20
            // with padding 2 end at 32 when offset starts at 0.
            this.offset += colWidth;
            if (i < this.children.size() - 1) {
                this.offset += this.grid.padding;
            }
        }

        // Equal-width mode uses the widest column as the width and ignores padding.
        this.bounds = new Rectangle(this.bounds.x, this.bounds.y, !this.equalWidths ? this.offset : maxWidth, this.bounds.height);
        LayoutUtil.finishLayout(this);
    }

    @Override
    public final void addChild(LayoutNode3 node) {
        // Throws once as many children as grid columns have been added.
        if (this.addedCount >= this.grid.columnCount) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: Cannot add column at this index");
        } else {
            super.addChild(node);
            ++this.addedCount;
        }
    }

    /**
     * Computes the child's x position from its alignment code: 1 centres, 2 left-aligns, 3
     * right-aligns, and any other code uses the anchor offset.
     */
    public float childOffset(int index, LayoutNode3 child) {
        float colW = this.grid.columnWidths[index];
        int align = this.alignmentAt(index);
        float offsetX;
        switch (align) {
            default:
                // Aligns the child's anchor (or its centre) with the column's anchor offset.
                float pad = this.grid.anchorOffsets[index];
                float val = Float.isNaN(child.alignPoint) ? child.bounds.width / 2.0F : child.alignPoint;
                offsetX = this.offset + pad - val;
                break;
            case 1:
                // With colW 20, child width 10 and offset 5, centring gives 10 and right alignment
                // gives 15.
                offsetX = this.offset + colW / 2.0F - child.bounds.width / 2.0F;
                break;
            case 2:
                offsetX = this.offset;
                break;
            case 3:
                offsetX = this.offset + colW - child.bounds.width;
                break;
        }

        return offsetX;
    }

    public int alignmentAt(int index) {
        if (this.alignment != 0) {
            return this.alignment;
        } else {
            // Indices past the grid's alignments array fall back to 0, the anchor case.
            return this.grid.alignments.length > index ? this.grid.alignments[index] : 0;
        }
    }

    /** The column widths as set; null when none are. */
    public int[] columnWidths;
    /** The columns are fitted to their content (FieldConverter then ignores the widths). */
    public boolean autoFit;
}
