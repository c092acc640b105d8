package app.layout;

/**
 * A table (node type 5): its children are its rows (ElementNode, type 6), each holding cells
 * (CellNode, type 7). A table inside a cell is nested.
 */
public class TableNode extends ParentNode<ElementNode> {
    /** The table's own properties: the column grid (5103, 5107) the grid calculation reads; its w:tblPr values are in getTableFormat. */
    public RowProperties properties = new RowProperties();

    public TableNode(BaseDocument document) {
        super(document);
    }

    public RowProperties getTableProperties() {
        return this.properties;
    }

    /**
     * The table's format (Shape reads its autofit switch by this name): its first row's properties, as BodyReader
     * gives each row a copy of the w:tblPr it reads, and the table's own map holds only its grid (as
     * TableStyleApplier and FieldConverter read the table's style, look and spacing from the first row).
     */
    public RowProperties getTableFormat() {
        return getFirstRow().state;
    }

    /**
     * The table's preferred width (w:tblW, key 4230, which the table property writer writes as
     * sprmTTableWidth from a row's properties) in its format; AttributeSet's default (none) while the table gives none.
     */
    public LengthOrPercent getWidthSpec() {
        Object width = getTableFormat().get(4230);
        return width != null ? (LengthOrPercent) width : (LengthOrPercent) AttributeSet.getDefault(4230);
    }

    /**
     * The table's width: the widest row's sum of cell widths (0 with no rows), the total
     * TableWidthFitter.shrinkToWidth scales every row's cells down to.
     */
    public int getTableWidth() {
        int tableWidth = 0;
        ElementIterator rowIterator = new ElementIterator<>(getRows());
        while (rowIterator.hasNext()) {
            ElementNode row = (ElementNode) rowIterator.next();
            int rowWidth = 0;
            ElementIterator cellIterator = new ElementIterator<>(row.getRenderer());
            while (cellIterator.hasNext()) {
                rowWidth += ((CellNode) cellIterator.next()).properties.getWidth();
            }
            tableWidth = Math.max(tableWidth, rowWidth);
        }
        return tableWidth;
    }

    /** The table's style, by the style id its format keeps under 4005 (looked up as ElementNode.validateRunReference does). */
    public Run getRun() {
        BaseDocument document = getDocument();
        ElementNode firstRow = getFirstRow();
        RowProperties format = firstRow != null ? firstRow.state : this.properties;
        return document == null ? null : document.styles.getStyleById(format.getId(), false);
    }

    @Override
    public int getNodeType() {
        return 5;
    }

    @Override
    public boolean acceptVisitor(NodeVisitor visitor) {
        return accept(visitor);
    }

    @Override
    public final int beforeVisit(NodeVisitor visitor) {
        return visitor.visitTableStart(this);
    }

    @Override
    public final int afterVisit(NodeVisitor visitor) {
        return visitor.visitTableEnd(this);
    }

    /** Rows only. */
    @Override
    public boolean canAcceptChild(DocumentNode node) {
        return node.getNodeType() == 6;
    }

    /** Sets a numeric table property (PaddingTopProperty sets 4300, the top cell padding) in the table's own properties. */
    public void setDoubleProperty(int key, double value) {
        this.properties.setProperty(key, value);
    }

    /** The rows, as a live list. */
    public RowList getRows() {
        return new RowList(this);
    }

    /** The first row; null while the table has none. */
    public ElementNode getFirstRow() {
        return (ElementNode) getFirstContainerChild();
    }

    /** The last row; null while the table has none. */
    public ElementNode getLastRow() {
        return (ElementNode) getLastContainerChild();
    }

    /** Whether the table is a child of a cell of another table. */
    public boolean isNested() {
        ParentNode parent = getParentNode();
        return parent != null && parent.getNodeType() == 7;
    }

    /** Whether a cell holds the table at some depth (directly, or through a content control ...). */
    public boolean isInCell() {
        return getAncestorOfType(7) != null;
    }

    /** A copy owns a copy of the table's properties. */
    @Override
    public DocumentNode cloneNodeWith(boolean deep, MergeListener listener) {
        TableNode copy = (TableNode) super.cloneNodeWith(deep, listener);
        copy.properties = this.properties.copy();
        return copy;
    }

    // Stand-in: the table's nesting depth as LayoutContext divides it is not held here.
    public double getDepth() {
        return 0;
    }

    // Stand-in: the count LayoutFlags takes from the table is not given.
    public int getItemCount() {
        return 0;
    }

    // Stand-in: whether the table's width is fixed is not held here.
    public boolean isWidthLocked() {
        return false;
    }

    // Stand-in: whether the table is hidden is not held here.
    public boolean isHidden() {
        return false;
    }

    // Stand-in: the preparation TableWidthFitter asks of the table is not done here.
    public void prepare() {
    }

    // Stand-in: the table's layout mode is not held here.
    public boolean usesAlternateLayout() {
        return false;
    }

    // Stand-in: whether the table passes through to its parent is not held here.
    public boolean isPassThrough() {
        return false;
    }

    // Stand-in: the row preparation TableGridCalculator asks for is not done here.
    public void prepareRows() {
    }

    // Stand-in: the table keeps no row position.
    public boolean isFirstRowInTable() {
        return false;
    }

    // Stand-in: the key TextRunAdjuster groups tables by is not held here.
    public Object getGroupKey() {
        return null;
    }

    // Stand-in: whether the table has styles of its own is not held here.
    public boolean hasCustomStyles() {
        return false;
    }

    // Stand-in: whether the node is owned by a row is not held here.
    public boolean isRowOwned() {
        return false;
    }

    // Stand-in: the table's frame (TableGridCalculator climbs from a nested table to the node that holds it through
    // the frame's container, and reads its format's preferred width and layout); no file shows where a table keeps its
    // frame, so one of the table's format whose container is empty (it gives no node, and isParentAutoWidth takes its
    // own no-parent answer).
    public TableFrame getFrame() {
        return new TableFrame(getTableFormat());
    }

    /**
     * Result type of getFrame(), written from its callers in TableGridCalculator (the table's frame, whose format
     * holds the table's w:tblPr and whose container gives the node that holds the table). Nested here because its
     * container names DocumentNode.
     */
    public static class TableFrame {
        /** The table's format (getTableFormat). */
        public final RowProperties format;

        TableFrame(RowProperties format) {
            this.format = format;
        }

        /** The frame's container; an empty one, as the frame itself is a stand-in. */
        public TableFrameContainer getContainer() {
            return new TableFrameContainer();
        }
    }

    /** Result type of TableFrame.getContainer(): the container's node (a table cell, or a pass-through table to climb on from). */
    public static class TableFrameContainer {
        // Stand-in: the container's document node; no file shows it, so none.
        public DocumentNode getNode() {
            return null;
        }
    }

    // Stand-in: the table's layout context (TextRunAdjuster reads its layout flags); no file shows where a table keeps
    // it, so an empty one (the flags are not set).
    public TableContext getTableContext() {
        return new TableContext();
    }
}
