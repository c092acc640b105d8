/*
 * Represents a table row whose children are CellNode cells and whose formatting is held in a
 * RowProperties state object. The deprecated ChannelPort and AxisBuffer accessors read and write
 * that state by numeric key; getValue and getSlot fall back to the parent table's run and then to
 * RowProperties defaults. The attribute and cell-list views are built lazily and cached, and
 * cloneNodeWith gives each copy its own state and empty caches. A row's place is found through its
 * parent TableNode, and canMergeWith compares spanning, geometry and head-cell style between two
 * rows.
 */
package app.layout;

import app.codec.BitArrays;

public class ElementNode extends ParentNode<CellNode> implements ChannelPort, AxisBuffer {
    public int startOffset;
    public int endOffset;
    public AttributeView attributeView;
    public CellList rangeHelper;
    /**
     * Every deprecated accessor below reads or writes through this object, so replacing it changes
     * what they all return.
     */
    public RowProperties state;

    public ElementNode(BaseDocument document, RowProperties cp) {
        super(document);
        // The given RowProperties is kept by reference, so the caller and this row share it.
        this.state = cp;
    }

    public ElementNode(BaseDocument document) {
        super(document);
        RowProperties props = RowProperties.createDefault();
        this.state = props;
    }

    @Override
    @Deprecated
    public void clearAll() {
        this.state.reset();
    }

    /**
     * Each item the iterator yields is cast to ElementContext before its render state is
     * invalidated, so the ChildList built with type 8 must yield only those.
     */
    public final void invalidateChildren() {
        ChildList childList = new ChildList(this, 8, true);
        ElementIterator iterator = new ElementIterator(childList);
        while (iterator.hasNext()) {
            ((ElementContext) iterator.next()).renderState.invalidate();
        }
    }

    public final void validateRunReference() {
        // Only rows that have property 4005 are checked: flag 11 is set when the row's id names no
        // style in the root document, or names a style whose kind is not 3.
        if (this.state.hasProperty(4005)) {
            Run run = getRootDocument().styles.getStyleById(this.state.getId(), false);
            if (run == null || run.kind != 3) {
                this.state.setFlag(11);
            }
        }
    }

    /**
     * Recursive: the result is true only if attribute 4040 is true on this row and on every
     * earlier row up to the table's first row. The first false ends the walk, and each step casts
     * the previous composite to ElementNode.
     */
    public final boolean isLinkedToFirst() {
        if (!((Boolean) getAttributes().values.get(4040)).booleanValue()) {
            return false;
        }
        if (isRoot()) {
            return true;
        }
        return ((ElementNode) getPrevComposite()).isLinkedToFirst();
    }

    public final boolean canMergeWith(ElementNode other) {
        RowProperties queryState = this.state;
        RowProperties otherState = other.state;
        boolean spanned = queryState.isSpanned();
        boolean otherSpanned = otherState.isSpanned();
        // Rows that are both unspanned pass here at once. Spanned rows must agree on spanning, on
        // property 4350 and on top, bottom, left, right, width and height; one spanned row and one
        // unspanned row always fail.
        boolean z = (!spanned && !otherSpanned) || (spanned == otherSpanned && ((Boolean) queryState.getProperty(4350)).booleanValue() == ((Boolean) otherState.getProperty(4350)).booleanValue() && queryState.getTop() == otherState.getTop() && queryState.getBottom() == otherState.getBottom() && queryState.getLeft() == otherState.getLeft() && queryState.getRight() == otherState.getRight() && queryState.getWidth() == otherState.getWidth() && queryState.getHeight() == otherState.getHeight());
        if (!z) {
            return false;
        }
        // The head-cell style comparison runs only for unspanned rows. If either row has no head
        // cell, or either head cell has no type-8 child, the rows count as mergeable.
        if (!this.state.isSpanned()) {
            ParentNode headNode = getHeadNode();
            ParentNode headNode2 = other.getHeadNode();
            if (BitArrays.bothNotNull(headNode, headNode2)) {
                ElementContext context = (ElementContext) headNode.findChild(8, 0, true);
                ElementContext context2 = (ElementContext) headNode2.findChild(8, 0, true);
                if (BitArrays.bothNotNull(context, context2)) {
                    // Style 9 of each head cell's first type-8 child decides the result for
                    // unspanned rows.
                    boolean equalsStyle = context.getStyleAt(9).equalsStyle(context2.getStyleAt(9));
                    return equalsStyle;
                }
            }
        }
        return true;
    }

    @Override
    @Deprecated
    public void setSink(NumberedRun run) {
        this.state.setProperty(12, run);
    }

    @Override
    @Deprecated
    public void setSlot(int i, Object obj) {
        this.state.setProperty(i, obj);
    }

    @Override
    @Deprecated
    public void setSource(NumberedRun run) {
        this.state.setProperty(14, run);
    }

    @Override
    @Deprecated
    public Object getValue(int i) {
        Object valueAt = this.state.getValueAt(i);
        // The row's own value wins; a null from state falls back to the table's run through
        // getSlot.
        return valueAt != null ? valueAt : getSlot(i);
    }

    @Override
    @Deprecated
    public Object getSlot(int i) {
        // The lookup order is the run's item, then the run's slot. RowProperties.defaultValue is used
        // when there is no document or the run is not an AxisBuffer.
        if (getParentTable() != null) {
            Run run = getParentTable().getRun();
            AxisBuffer holder = run instanceof AxisBuffer ? (AxisBuffer) run : null;
            if (holder != null) {
                Object item = holder.getItem(i);
                return item == null ? holder.getSlot(i) : item;
            }
        }
        return RowProperties.defaultValue(i);
    }

    @Override
    @Deprecated
    public Object getItem(int i) {
        return this.state.getItemAt(i);
    }

    @Override
    @Deprecated
    public NumberedRun getSink() {
        return this.state.getSinkRef();
    }

    @Override
    @Deprecated
    public NumberedRun getSource() {
        return this.state.getSourceRef();
    }

    @Override
    @Deprecated
    public ScaledValue getSinkValue() {
        return this.state.getSinkValue();
    }

    @Override
    @Deprecated
    public ScaledValue getSourceValue() {
        return this.state.getSourceValue();
    }

    /**
     * Built on first call and cached; cloneNodeWith nulls the cache so a copy builds one bound to
     * itself.
     */
    public CellList getRenderer() {
        if (this.rangeHelper == null) {
            this.rangeHelper = new CellList(this);
        }
        return this.rangeHelper;
    }

    @Override
    public final boolean canAcceptChild(DocumentNode t) {
        return NodeRules.isAcceptableChild(t);
    }

    @Override
    public final String getClosingText() {
        // descriptor is set where it is declared, so this reads its closingText unless the field
        // has been reassigned.
        return this.descriptor.closingText;
    }

    @Override
    public final int afterVisit(NodeVisitor g) {
        return g.visitRowStart(this);
    }

    @Override
    public boolean acceptVisitor(NodeVisitor g) {
        return accept(g);
    }

    @Override
    public int getNodeType() {
        return 6;
    }

    @Override
    public final int beforeVisit(NodeVisitor g) {
        return g.visitRowEnd(this);
    }

    public CellNode getHeadNode() {
        return (CellNode) getFirstContainerChild();
    }

    public CellNode getTailNode() {
        return (CellNode) getLastContainerChild();
    }

    public TableNode getParentTable() {
        // The cast assumes the parent is a TableNode; isRoot, isOwnerRoot and getSlot all depend
        // on this.
        return (TableNode) getParentNode();
    }

    /**
     * Built lazily like getRenderer and cleared on clone for the same reason.
     */
    public AttributeView getAttributes() {
        if (this.attributeView == null) {
            this.attributeView = new AttributeView(this);
        }
        return this.attributeView;
    }

    /**
     * This is an identity check against the table's first row.
     */
    public boolean isRoot() {
        return this == getParentTable().getFirstRow();
    }

    /**
     * Identity check against the table's last row; like isRoot it dereferences the parent table,
     * so a row with no parent throws.
     */
    public boolean isOwnerRoot() {
        return this == getParentTable().getLastRow();
    }

    @Override
    public String getText() {
        return super.getText();
    }

    @Override
    public final DocumentNode cloneNodeWith(boolean deep, MergeListener listener) {
        ElementNode copy = (ElementNode) super.cloneNodeWith(deep, listener);
        // Giving the copy state.copy() keeps later property edits on the copy from reaching this
        // row.
        copy.state = this.state.copy();
        // Both lazy views are nulled so the copy builds its own instead of using ones made for the
        // original node.
        copy.attributeView = null;
        copy.rangeHelper = null;
        return copy;
    }

    /** The row's id (TableGridCursor and TreeBuilderVisitor tell rows apart by it). */
    // Stand-in: no file shows where the row keeps its id.
    public int getRowId() {
        return 0;
    }

    /** Whether the row is a header row. */
    // Stand-in: no file shows the key of the flag besides 4040, which the caller reads on its own.
    public boolean isHeaderRow() {
        return false;
    }
    // Stand-in: no file sets it; an empty descriptor (closingText "", ParentNode's default) so ParentNode's getClosingText().length() does not throw.
    public ElementNodeDescriptor descriptor = new ElementNodeDescriptor();
}
