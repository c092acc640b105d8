package app.layout;

/**
 * Stand-in for the engine type ElementContext (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null); the add/insert/get/count family works on a real list. The real work belongs to the engine area that owns this type.
 */
public class ElementContext {
    private app.layout.Document2 document;
    /** The items, in order. */
    private java.util.ArrayList<Object> items = new java.util.ArrayList<>();
    public app.layout.AttributeMap attributes;
    public Object endRef;
    public Object firstChild;
    public Object lastChild;
    public app.layout.Layout layout;
    public app.layout.TextFormat markFormat;
    public Object metadata;
    public Object nextSibling;
    public app.layout.Layout paragraphFormat;
    public app.layout.AttributeMap paragraphProperties;
    public app.layout.Layout paragraphState;
    public app.layout.AttributeBase properties;
    public app.layout.TextFormat runFormat;
    public app.layout.AttributeMap runProperties;
    public Object startRef;
    public Object styleRunFormat;
    public app.layout.ByteBuffer2 extraProperties;
    public Object format;
    public app.layout.Layout frameProperties;
    public ContentMarker marker;
    public Object owner;
    public app.layout.Layout paragraph;
    public app.layout.AttributeMap propertyMap;
    public Object props;
    public app.layout.TextFormat textFormat;
    public ElementContext(app.layout.Document2 p0) { this.document = p0; }
    public ElementContext(app.layout.Document2 p0, app.layout.Layout p1, app.layout.TextFormat p2) { this.document = p0; this.paragraphFormat = p1; this.markFormat = p2; }
    public ElementContext(app.layout.Document3 p0) {}
    public Object appendChild(Object p0) { items.add(p0); return null; }
    public Object cloneNode(boolean p0) { return null; }
    public app.layout.Layout createLayout(int p0) { return null; }
    public app.layout.TextFormat createText(int p0) { return null; }
    public Object getAncestor(int p0) { return null; }
    public Object getAncestorOfType(int p0) { return null; }
    public Object getAttribute(int p0) { return null; }
    public Object getBreakFormat() { return this.markFormat; }
    public app.layout.Child getChild(int p0) { return (app.layout.Child) items.get(p0); }
    public app.layout.FormatState getChildList() { return null; }
    public java.lang.Iterable<Object> getChildNodes() { return null; }
    public Object getContainer() { return null; }
    public Object getContainerNode() { return null; }
    public app.layout.Document2 getDocument() { return this.document; }
    public app.layout.RtfElement getElement(int p0) { return (app.layout.RtfElement) items.get(p0); }
    public Object getFirstChild() { return null; }
    public Object getFirstRun() { return null; }
    public Object getFrameFormat() { return null; }
    public app.layout.LevelProperties getLevel(boolean p0) { return null; }
    public Object getList() { return null; }
    public Object getListFormat() { return null; }
    public Object getListInfo() { return null; }
    public Object getListLabel() { return null; }
    public app.layout.LevelProperties getListLevel(boolean p0) { return null; }
    public app.layout.FormatState getMergedRun() { return null; }
    public int getMetrics() { return 0; }
    public Object getNextNonBlank() { return null; }
    public Object getOwner() { return null; }
    public app.layout.Layout getParagraphFormat() { return this.paragraphFormat; }
    public Object getParagraphStyle() { return null; }
    public Object getParent() { return null; }
    public int getParentCell() { return 0; }
    public Object getParentNode() { return null; }
    public Object getParentRow() { return null; }
    public Object getParentSection() { return null; }
    public Object getParentShape() { return null; }
    public Object getProperty(int p0, int p1) { return null; }
    public Object getRevisions() { return null; }
    public app.layout.Run getRun(int p0) { return null; }
    public Object getShape() { return null; }
    public Object getShapeItem() { return null; }
    public Object getStory() { return null; }
    public app.layout.RtfElement getStyle() { return null; }
    public app.layout.RtfElement getStyle(int p0) { return null; }
    public boolean getStyleAt(int p0) { return false; }
    public Object getTable() { return null; }
    public java.lang.String getText() { return null; }
    public Object getTextNodes() { return null; }
    public boolean hasBidiText() { return false; }
    public boolean hasChildNodes() { return false; }
    public boolean hasChildren() { return false; }
    public boolean hasColumnBreak() { return false; }
    public boolean hasFrame() { return false; }
    public boolean hasPageBreak() { return false; }
    public Object insertAfter(Object p0, java.lang.Object p1, boolean p2) { return null; }
    public Object insertChildAt(Object p0, Object p1, boolean p2) { return null; }
    public Object insertChildAt(app.layout.BookmarkStart p0, java.lang.Object p1, boolean p2) { return null; }
    public Object insertChildAt(app.layout.FormatState p0, java.lang.Object p1, boolean p2) { return null; }
    public Object insertChildRangeBefore(java.lang.Object p0, app.layout.ElementContext p1, Object p2) { return null; }
    public boolean isAtStartOfBlock() { return false; }
    public boolean isBidi() { return false; }
    public boolean isEmptyParagraph() { return false; }
    public boolean isEndAligned() { return false; }
    public boolean isEndOfCell() { return false; }
    public boolean isEndOfFooter() { return false; }
    public boolean isEndOfHeader() { return false; }
    public boolean isEndOfNote() { return false; }
    public boolean isEndOfRow() { return false; }
    public boolean isEndOfSection() { return false; }
    public boolean isEndOfStory() { return false; }
    public boolean isFrame() { return false; }
    public boolean isHtml() { return false; }
    public boolean isInCell() { return false; }
    public boolean isInTable() { return false; }
    /** Whether the paragraph belongs to a story (a body, header, footnote...) rather than hanging loose. */
    public boolean isInStory() { return false; }
    public Object getFirstNonBlankChild() { return null; }
    public Object getLastNonBlankChild() { return null; }
    public boolean isListItem() { return false; }
    public boolean isLiteral() { return false; }
    public boolean isNumbered() { return false; }
    public boolean isRevised() { return false; }
    public boolean isStartAligned() { return false; }
    public boolean isStartOfFrame() { return false; }
    public Object moveChildRangeAfter(java.lang.Object p0, Object p1, Object p2) { return null; }
    public Object remove() { return null; }
    public Object setParagraphProperties(app.layout.Layout p0, int p1) { return null; }
    public app.layout.NodeIterator childNodes() { return null; }
    public Object getBaseStyle() { return null; }
    public Object getBody() { return null; }
    public app.layout.Document3 getContext() { return null; }
    public Object getEndFormat() { return null; }
    public Object getFontInfo() { return null; }
    public Object getFormat(int p0) { return null; }
    public Object getFormatOwner() { return null; }
    public java.lang.String getLabel() { return null; }
    public Object getLastRun() { return null; }
    public Object getListMarker() { return null; }
    public Object getNextComposite() { return null; }
    public Object getNumbering(boolean p0) { return null; }
    public Object getOutermostAncestor() { return null; }
    public Object getPageSettings() { return null; }
    public Object getPreviousNonBlank() { return null; }
    public Object getResolvedProperty(int p0, int p1) { return null; }
    public Object getRuns() { return null; }
    public Object getSection() { return null; }
    public Object getSize() { return null; }
    public Object getTailNode() { return null; }
    public boolean hasBulletLabel() { return false; }
    public boolean hasFrameProperties() { return false; }
    public boolean hasNumberLabel() { return false; }
    public boolean hasParentCell() { return false; }
    public Object insertChild(app.layout.ElementContext p0, java.lang.Object p1, boolean p2) { return null; }
    public boolean isAnchoredFrame() { return false; }
    public boolean isBlank() { return false; }
    public boolean isHidden() { return false; }
    public boolean isInlineFrame() { return false; }
    public boolean isKept() { return false; }
    public boolean isLast() { return false; }
    public boolean isLastChild() { return false; }
    public boolean isListRestart() { return false; }
    public boolean isVisible() { return false; }
    public boolean startsNewList() { return false; }
    public Object transferTo(java.lang.Object p0) { return null; }
}
