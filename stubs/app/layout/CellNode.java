package app.layout;

/**
 * Stand-in for the engine type CellNode (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class CellNode {
    public app.layout.AttributeMap attributes;
    public Object cellProps;
    public Object document;
    public app.layout.ByteBuffer2 extraProperties;
    public Object firstChild;
    public Object format;
    public app.layout.ParagraphState frameProperties;
    public Object lastChild;
    public Object markFormat;
    public Object marker;
    public Object owner;
    public app.layout.ParagraphState paragraph;
    public app.layout.AttributeMap properties;
    public app.layout.AttributeMap propertyMap;
    public Object props;
    public app.layout.TextFormat textFormat;
    public CellNode(app.layout.Document2 p0) {}
    public CellNode(java.lang.Object p0) {}
    public Object appendChild(Object p0) { return null; }
    public app.layout.NodeIterator childNodes() { return null; }
    public Object getBaseStyle() { return null; }
    public Object getBody() { return null; }
    public Object getCellSize() { return null; }
    public Object getColumnIndex() { return null; }
    public app.layout.Document3 getContext() { return null; }
    public Object getDocument() { return this.document; }
    public Object getElement() { return null; }
    public Object getEndFormat() { return null; }
    public Object getFirstChild() { return null; }
    public Object getFirstRun() { return null; }
    public Object getFontInfo() { return null; }
    public Object getFormat(int p0) { return null; }
    public Object getFormatOwner() { return null; }
    public java.lang.String getLabel() { return null; }
    public Object getLastRun() { return null; }
    public int getListFormat() { return 0; }
    public Object getListMarker() { return null; }
    public Object getNextComposite() { return null; }
    public Object getNextNonBlank() { return null; }
    public Object getNumbering(boolean p0) { return null; }
    public Object getOutermostAncestor() { return null; }
    public Object getOwner() { return this.owner; }
    public Object getPageSettings() { return null; }
    public Object getParagraphFormat() { return null; }
    public Object getParagraphStyle() { return null; }
    public Object getParentCell() { return null; }
    public Object getParentNode() { return null; }
    public Object getParentTable() { return null; }
    public Object getPreviousNonBlank() { return null; }
    public Object getResolvedProperty(int p0, int p1) { return null; }
    public Object getRow() { return null; }
    public Object getRuns() { return null; }
    public Object getSection() { return null; }
    public Object getSize() { return null; }
    public app.layout.Run getStyle(int p0) { return null; }
    public Object getTailNode() { return null; }
    public boolean hasBulletLabel() { return false; }
    public boolean hasFrameProperties() { return false; }
    public boolean hasNumberLabel() { return false; }
    public boolean hasParentCell() { return false; }
    public Object insertChild(app.layout.ElementContext p0, java.lang.Object p1, boolean p2) { return null; }
    public boolean isAnchoredFrame() { return false; }
    public boolean isBlank() { return false; }
    public boolean isFirstCell() { return false; }
    public boolean isHidden() { return false; }
    public boolean isInCell() { return false; }
    public boolean isInlineFrame() { return false; }
    public boolean isKept() { return false; }
    public boolean isLast() { return false; }
    public boolean isLastCell() { return false; }
    public boolean isLastChild() { return false; }
    public boolean isListItem() { return false; }
    public boolean isListRestart() { return false; }
    public boolean isMerged() { return false; }
    public boolean isVisible() { return false; }
    public Object remove() { return null; }
    public Object startsNewList() { return null; }
    public Object transferTo(java.lang.Object p0) { return null; }
}
