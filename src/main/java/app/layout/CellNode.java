package app.layout;

/**
 * A table cell (node type 7): a child of a row (ElementNode, type 6, itself a child of a
 * TableNode), holding the cell's blocks (paragraphs, nested tables, content controls and the range
 * marks between them) and its own formatting, the CellProperties (width, grid span, merges,
 * borders ...). A copy of the cell owns a copy of its properties.
 */
public class CellNode extends ParentNode<DocumentNode> {
    public CellProperties properties;
    private ShapeSize shapeSize;

    public CellNode(BaseDocument document) {
        this(document, new CellProperties());
    }

    public CellNode(BaseDocument document, CellProperties properties) {
        super(document);
        this.properties = properties;
    }

    @Override
    public int getNodeType() {
        return 7;
    }

    @Override
    public boolean acceptVisitor(NodeVisitor visitor) {
        return accept(visitor);
    }

    @Override
    public final int beforeVisit(NodeVisitor visitor) {
        return visitor.visitCellEnd(this);
    }

    @Override
    public final int afterVisit(NodeVisitor visitor) {
        return visitor.visitCellStart(this);
    }

    /** Paragraphs, tables, content controls (28) and the bookmark, editable, move and comment range marks. */
    @Override
    public boolean canAcceptChild(DocumentNode node) {
        int type = node.getNodeType();
        return type == 8 || type == 5 || type == 28 || type >= 9 && type <= 16 || type == 31 || type == 32;
    }

    /** The cell's formatting. */
    public CellProperties getCellSize() {
        return this.properties;
    }

    /** The cell's size settings over its properties, made on first use. */
    public ShapeSize getShapeSize() {
        if (this.shapeSize == null) {
            this.shapeSize = new ShapeSize(this);
            this.shapeSize.properties = this.properties;
        }
        return this.shapeSize;
    }

    /** The cell's size settings (LabelUtil.applyTextDirection writes their height): its shape size. */
    public ShapeSize getSize() {
        return getShapeSize();
    }

    /** The row this cell sits in; null while detached. */
    public ElementNode getParentRow() {
        ParentNode parent = getParentNode();
        return parent instanceof ElementNode ? (ElementNode) parent : null;
    }

    public ElementNode getRow() {
        return getParentRow();
    }

    /** The table of the cell's row; null while the cell or its row is detached. */
    public TableNode getParentTable() {
        ElementNode row = getParentRow();
        return row == null ? null : (TableNode) row.getParentNode();
    }

    public boolean isFirstCell() {
        ElementNode row = getParentRow();
        return row != null && row.getFirstContainerChild() == this;
    }

    public boolean isLastCell() {
        ElementNode row = getParentRow();
        return row != null && row.getLastContainerChild() == this;
    }

    /** The cell's position among its row's cells, from 0; -1 while detached. */
    public int getColumnIndex() {
        ElementNode row = getParentRow();
        if (row == null) {
            return -1;
        }
        int index = 0;
        for (DocumentNode node = row.getFirstChild(); node != null; node = node.nextSibling) {
            if (node == this) {
                return index;
            }
            if (node instanceof CellNode) {
                index++;
            }
        }
        return -1;
    }

    /** The node whose document gives the writing mode LabelUtil.applyTextDirection writes for the cell. */
    // Stand-in: no file sets it; none.
    public DocumentNode owner;

    /** The body of the part (MainPartAccessor takes the first table of the main part's body). */
    // Stand-in: a cell keeps no body; an empty one in the cell's document, which holds no table.
    public BodyNode getBody() {
        return new BodyNode(getDocument());
    }

    /** The cell of a layout part (TableLayout.isFirstInRow: a row's first cell is the anchor cell's cell 2). */
    // Stand-in: no file maps a layout part to its cell; an empty cell with no document.
    public static CellNode from(Object part) {
        return new CellNode(null);
    }

    /** The cell's layout cell by index (TableLayout.isFirstInRow compares index 2 with a row's cell). */
    // Stand-in: the cell keeps no layout cells; none, so every cell counts as first.
    public LayoutNode4 getCell(int index) {
        return null;
    }

    /** The first paragraph directly in the cell; null when it holds none. */
    public ElementContext getFirstParagraph() {
        return (ElementContext) findChild(8, 0, false);
    }

    /** The last paragraph directly in the cell; null when it holds none. */
    public ElementContext getLastParagraph() {
        return (ElementContext) findChild(8, -1, false);
    }

    @Override
    public DocumentNode cloneNodeWith(boolean deep, MergeListener listener) {
        CellNode copy = (CellNode) super.cloneNodeWith(deep, listener);
        copy.properties = this.properties.copy();
        copy.shapeSize = null;
        return copy;
    }
}
