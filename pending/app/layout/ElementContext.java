package app.layout;

/**
 * The paragraph (node type 8): a composite document node whose children are the inline nodes (runs, fields,
 * bookmarks, shapes) of one paragraph. This is the real type behind the stand-in stubs/app/layout/ElementContext.java
 * and replaces it when the group lands (delete the stub, move this file to src/main/java/app/layout/).
 * Members the group calls that are not worked out yet keep the stand-in's plain bodies (false, 0, null).
 */
public class ElementContext extends ParentNode<DocumentNode> implements Node3 {

    @Override
    public int getNodeType() { return 8; }

    @Override
    public boolean acceptVisitor(NodeVisitor visitor) { return accept(visitor); }

    @Override
    public int beforeVisit(NodeVisitor visitor) { return visitor.visitParagraphStart(this); }

    @Override
    public int afterVisit(NodeVisitor visitor) { return visitor.visitParagraphEnd(this); }

    /** A paragraph holds inline content only (position kind 6). */
    @Override
    public boolean canAcceptChild(DocumentNode node) {
        return node.getPositionKind() == 6;
    }
    /** The items, in order. */
    private java.util.ArrayList<Object> items = new java.util.ArrayList<>();
    public app.layout.AttributeMap attributes;
    public DocumentNode endRef;
    public app.layout.Layout layout;
    public app.layout.TextFormat markFormat;
    public Object metadata;
    public app.layout.Layout paragraphFormat;
    public app.layout.AttributeMap paragraphProperties;
    public app.layout.Layout paragraphState;
    public app.layout.AttributeBase properties;
    public app.layout.TextFormat runFormat;
    public app.layout.AttributeMap runProperties;
    public DocumentNode startRef;
    public Object styleRunFormat;
    public app.layout.ByteBuffer2 extraProperties;
    public Object format;
    public app.layout.Layout frameProperties;
    public Object marker;
    public Object owner;
    public app.layout.Layout paragraph;
    public app.layout.AttributeMap propertyMap;
    public Object props;
    public app.layout.TextFormat textFormat;
    public ElementContext(app.layout.EditRange p0) { super(p0); }
    public ElementContext(app.layout.EditRange p0, app.layout.Layout p1, app.layout.TextFormat p2) { super(p0); this.paragraphFormat = p1; this.markFormat = p2; }
    public ElementContext(app.layout.Document3 p0) { super(p0); }
    public ElementContext(app.layout.Document3 p0, app.layout.Layout p1, app.layout.TextFormat p2) { super(p0); this.paragraphFormat = p1; this.markFormat = p2; }
    public Object appendChild(Object p0) { items.add(p0); return null; }
    public app.layout.Layout createLayout(int p0) { return null; }
    public app.layout.TextFormat createText(int p0) { return null; }
    public Object getAttribute(int p0) { return null; }
    /** The run format of the paragraph break (its mark): markFormat, as DrawingWriter2 sets the break properties. */
    public app.layout.TextFormat getBreakFormat() { return this.markFormat; }
    public app.layout.Child getChild(int p0) { return (app.layout.Child) items.get(p0); }
    public app.layout.FormatState getChildList() { return null; }
    public java.lang.Iterable<Object> getChildNodes() { return null; }
    public ParentNode getContainerNode() { return null; }
    public app.layout.RtfElement getElement(int p0) { return (app.layout.RtfElement) items.get(p0); }
    public FormatState getFirstRun() { return null; }
    public Object getFrameFormat() { return null; }
    public app.layout.LevelProperties getLevel(boolean p0) { return null; }
    public Object getList() { return null; }
    public ListItemMarker getListFormat() { return null; }
    public Object getListInfo() { return null; }
    public ListLabel getListLabel() { return null; }
    public app.layout.LevelProperties getListLevel(boolean p0) { return null; }
    public app.layout.FormatState getMergedRun() { return null; }
    public int getMetrics() { return 0; }
    public DocumentNode getOwner() { return null; }
    public app.layout.Layout getParagraphFormat() { return this.paragraphFormat; }
    public ParagraphStyle2 getParagraphStyle() { return null; }
    public ParentNode getParent() { return getParentNode(); }
    /** The block the paragraph sits in, as getParentNode (HtmlPageSplitter walks up blank blocks). */
    public ParentNode getParentBlock() { return getParentNode(); }
    /** The cell this paragraph sits in; null outside a table. */
    public CellNode getParentCell() {
        ParentNode parent = getParentNode();
        return parent instanceof CellNode ? (CellNode) parent : null;
    }
    public ElementNode getParentRow() {
        CellNode cell = getParentCell();
        return cell != null ? cell.getParentRow() : null;
    }
    /** The section the paragraph is in (as getShapeItem). */
    public ShapeContainer getParentSection() { return getShapeItem(); }
    public Object getParentShape() { return null; }
    public Object getProperty(int p0, int p1) { return null; }
    /** The paragraph attribute of the key, as getAttribute. */
    public Object getProperty(int key) { return getAttribute(key); }
    public Object getValue(int key) { return getAttribute(key); }
    /** Node3: the attribute set on the paragraph itself (its paragraph format), or null. */
    public Object getDirectAttribute(int key) { return paragraphFormat.get(key); }
    /** Node3: the attribute in force for the paragraph, as getAttribute. */
    public Object getEffectiveAttribute(int key) { return getAttribute(key); }
    public void setProperty(int key, Object value) { paragraphFormat.setProperty(key, value); }
    public void removeProperty(int key) { paragraphFormat.removeProperty(key); }
    public Object getRevisions() { return null; }
    public app.layout.Run getRun(int p0) { return null; }
    public Object getShape() { return null; }
    /** The section (node type 2) the paragraph is in. */
    public ShapeContainer getShapeItem() { return (ShapeContainer) getAncestor(2); }
    /** The paragraph lies in a story (BookmarkWriter then takes its story as non-null). */
    public boolean isInStory() { return getStory() != null; }
    public ParagraphStyle2 getStyle() { return null; }
    public app.layout.RtfElement getStyle(int p0) { return null; }
    public boolean getStyleAt(int p0) { return false; }
    /** The table the paragraph sits in (its nearest table ancestor), or null. */
    public TableNode getTable() { return (TableNode) getAncestorOfType(5); }
    /** The paragraph's runs (its child nodes of type 21). */
    public NodeList2 getTextNodes() { return new NodeList2(this); }
    public boolean hasBidiText() { return false; }
    public boolean hasChildNodes() { return hasChildren(); }
    public boolean hasColumnBreak() { return false; }
    public boolean hasFrame() { return false; }
    public boolean hasPageBreak() { return false; }
    public Object insertAfter(Object p0, java.lang.Object p1, boolean p2) { return null; }
    public boolean isAtStartOfBlock() { return false; }
    public boolean isBidi() { return false; }
    public boolean isEmptyParagraph() { return false; }
    /** The paragraph holds no inline nodes yet. */
    public boolean isEmpty() { return this.firstChild == null; }
    public boolean isEndAligned() { return false; }
    /** The last paragraph of a table cell (node type 7). */
    public boolean isEndOfCell() { return isLastChildOf(7); }
    /** The last paragraph of a footer (a header/footer node whose kind is no header's: 2, 3, 5). */
    public boolean isEndOfFooter() { return isLastChildOf(4) && !((ListItemNode) getParentNode()).isOrdered(); }
    /** The last paragraph of a header (header/footer kinds 0, 1, 4, which ListItemNode.isOrdered tells). */
    public boolean isEndOfHeader() { return isLastChildOf(4) && ((ListItemNode) getParentNode()).isOrdered(); }
    /** The last paragraph of a footnote or endnote (node type 20). */
    public boolean isEndOfNote() { return isLastChildOf(20); }
    /** The last paragraph of the last cell of a row. */
    public boolean isEndOfRow() { return isEndOfCell() && getParentNode().nextSibling == null; }
    /** The last paragraph of a section's body (node type 3). */
    public boolean isEndOfSection() { return isLastChildOf(3); }
    public boolean isEndOfStory() { return false; }
    public boolean isFrame() { return false; }
    public boolean isHtml() { return false; }
    /** Directly in a table cell (node type 7). */
    public boolean isInCell() { ParentNode parent = getParentNode(); return parent != null && parent.getNodeType() == 7; }
    private boolean isLastChildOf(int parentType) { ParentNode parent = getParentNode(); return parent != null && parent.getNodeType() == parentType && parent.lastChild == this; }
    /** Inside a table: a table (node type 5) is among its ancestors. */
    public boolean isInTable() { return getAncestorOfType(5) != null; }
    public boolean isListItem() { return false; }
    public boolean isLiteral() { return false; }
    public boolean isNumbered() { return false; }
    public boolean isRevised() { return false; }
    public boolean isStartAligned() { return false; }
    public boolean isStartOfFrame() { return false; }
    public Object moveChildRangeAfter(java.lang.Object p0, Object p1, Object p2) { return null; }
    public Object setParagraphProperties(app.layout.Layout p0, int p1) { return null; }
    public Object getBaseStyle() { return null; }
    public Object getBody() { return null; }
    public app.layout.Document3 getContext() { return null; }
    public Object getEndFormat() { return null; }
    public Object getFontInfo() { return null; }
    public Object getFormat(int p0) { return null; }
    public Object getFormatOwner() { return null; }
    public java.lang.String getLabel() { return null; }
    /** The block the paragraph sits in: its parent node, a paragraph always being a child of a block-level node. */
    public ParentNode getParentBlock() { return getParentNode(); }
    /** The paragraph's ancestors, nearest first (FontSizeScaler takes the nearest DataNode among them). */
    public java.util.ArrayList<DocumentNode> getAncestors() {
        java.util.ArrayList<DocumentNode> ancestors = new java.util.ArrayList<>();
        for (ParentNode ancestor = getParentNode(); ancestor != null; ancestor = ancestor.getParentNode()) {
            ancestors.add(ancestor);
        }
        return ancestors;
    }
    public FormatState getLastRun() { return null; }
    public ListItemMarker getListMarker() { return null; }
    public Object getNumbering(boolean p0) { return null; }
    public Object getPageSettings() { return null; }
    /** The previous sibling that is not blank, as getPrevNonBlank. */
    public DocumentNode getPreviousNonBlank() { return getPrevNonBlank(); }
    public Object getResolvedProperty(int p0, int p1) { return null; }
    /** The paragraph's runs: its child nodes of type 21. */
    public ChildList<TextChunk> getRuns() { return new ChildList<>(this, 21, false); }
    /** The section the paragraph is in, as getParentSection gives it. */
    public ShapeContainer getSection() { return getParentSection(); }
    public Object getSize() { return null; }
    public Object getTailNode() { return null; }
    public boolean hasBulletLabel() { return false; }
    public boolean hasFrameProperties() { return false; }
    public boolean hasNumberLabel() { return false; }
    public boolean hasParentCell() { return getParentCell() != null; }
    public Object insertChild(app.layout.ElementContext p0, java.lang.Object p1, boolean p2) { return null; }
    public boolean isAnchoredFrame() { return false; }
    public boolean isBlank() { return false; }
    public boolean isHidden() { return false; }
    public boolean isInlineFrame() { return false; }
    public boolean isKept() { return false; }
    /** The last child of its parent (TocField removes such a paragraph through NodeRemover). */
    public boolean isLast() { return isLastChild(); }
    public boolean isListRestart() { return false; }
    public boolean isVisible() { return false; }
    public boolean startsNewList() { return false; }
    public Object transferTo(java.lang.Object p0) { return null; }
}
