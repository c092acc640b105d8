package app.layout;

/**
 * The paragraph (node type 8): a composite document node whose children are the inline nodes (runs, fields,
 * bookmarks, shapes) of one paragraph.
 * Members whose behaviour no file shows are left out. getAttribute resolves a paragraph attribute (own value, style,
 * default); the paragraph defaults (Layout.getDefaultValue) hold only the keys a file shows a default for.
 */
public class ElementContext extends ParentNode<DocumentNode> implements ParagraphAttributeSource {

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
    public DocumentNode endRef;
    public app.layout.TextFormat markFormat;
    public app.layout.Layout paragraphFormat;
    public app.layout.AttributeBase properties;
    public DocumentNode startRef;
    public ContentMarker marker;
    // Stand-in: no file sets the owner of a paragraph context; null until one does (RunFactory and ParagraphWriter test it through getOwner).
    public ParagraphOwner owner;
    // Stand-in: the paragraph's render state (ElementNode.invalidateChildren invalidates it); see ParagraphRenderState.
    public final ParagraphRenderState renderState = new ParagraphRenderState();
    // Stand-in: the value WebArchiveLoader sets on the paragraph an image lands in; no file reads it (ParagraphFrameProps).
    public final ParagraphFrameProps frameProps = new ParagraphFrameProps();
    /** A paragraph with empty paragraph and mark formats, as ShapeContainer.ensureMinimum passes them: the callers of the
     *  one-argument constructors set and copy into both right after (LabelUtil's label paragraph, FieldConverter's oMath). */
    public ElementContext(app.layout.EditRange p0) { this(p0, new Layout(), new TextFormat()); }
    public ElementContext(app.layout.EditRange p0, app.layout.Layout p1, app.layout.TextFormat p2) { super(p0); this.paragraphFormat = p1; this.markFormat = p2; }
    public ElementContext(app.layout.BaseDocument p0) { this(p0, new Layout(), new TextFormat()); }
    public ElementContext(app.layout.BaseDocument p0, app.layout.Layout p1, app.layout.TextFormat p2) { super(p0); this.paragraphFormat = p1; this.markFormat = p2; }
    public Object appendChild(Object p0) { items.add(p0); return null; }
    /**
     * The paragraph attribute in force (getProperty, getValue and getEffectiveAttribute rest on it): the paragraph's own
     * (getDirectAttribute), else its style's, else the paragraph default (Layout.getDefaultValue). The style is the one
     * of id 1000 (the paragraph's own, else the default, as ParagraphStyle2.getStyleIndex) in the document's styles (as
     * ParagraphStyle2.getStyleDefinition finds it), and gives its own value, else its base style's, else the default (RtfElement.getEffectiveAttribute).
     */
    public Object getAttribute(int key) {
        Object value = getDirectAttribute(key);
        if (value != null) return value;
        Object styleId = getDirectAttribute(1000);
        if (styleId == null) styleId = Layout.getDefaultValue(1000);
        RtfElement style = styleId != null ? getDocument().styles.findStyle((Integer) styleId, 0) : null;
        return style != null ? style.getEffectiveAttribute(key) : Layout.getDefaultValue(key);
    }
    /** The document the paragraph belongs to, as getDocument (LabelUtil reads its theme and fonts). */
    public app.layout.BaseDocument getContext() { return getDocument(); }
    /** The paragraph holds no inline nodes, as isEmpty (NodeCursor at an empty block). */
    public boolean isEmptyParagraph() { return isEmpty(); }
    /** The run format of the paragraph break (its mark): markFormat, as DrawingWriter2 sets the break properties. */
    public app.layout.TextFormat getBreakFormat() { return this.markFormat; }
    /**
     * The paragraph's style as ParagraphWriter reads it at index 0 (as DrawingWriter2 reads getElement(0) as the
     * paragraph's style, its id and name): its tab stops (defaults, property access over the style definition) merge
     * with the paragraph's own.
     */
    public app.layout.Child getChild(int p0) {
        Child style = new Child();
        style.defaults = new ParagraphStyle2(getParagraphStyle().getStyleDefinition(), getDocument().styles);
        return style;
    }
    public app.layout.RtfElement getElement(int p0) { return (app.layout.RtfElement) items.get(p0); }
    public app.layout.Layout getParagraphFormat() { return this.paragraphFormat; }
    // Stand-in: the paragraph's style at an index (ElementNode compares the one at 9 of two rows' first paragraphs); no file keeps one, so a fresh IndexedStyle that equals none.
    public IndexedStyle getStyleAt(int index) { return new IndexedStyle(); }
    // Stand-in: the paragraph's base style (LabelUtil takes unset bullet values from its run properties, else from markFormat); no file keeps one; null, and the caller falls back to markFormat.
    public BaseStyle getBaseStyle() { return null; }
    /** Access to the paragraph's properties: a ParagraphStyle2 over this paragraph (its ParagraphAttributeSource) and the document's styles. */
    public ParagraphStyle2 getParagraphStyle() { return new ParagraphStyle2(this, getDocument().styles); }
    public ParentNode getParent() { return getParentNode(); }
    /** The block the paragraph sits in, as getParentNode (HtmlPageSplitter walks up blank blocks). */
    public ParentNode getParentBlock() { return getParentNode(); }
    /** The cell this paragraph sits in; null outside a table. */
    public CellNode getParentCell() {
        ParentNode parent = getParentNode();
        return parent instanceof CellNode ? (CellNode) parent : null;
    }
    /** The shape this paragraph sits in directly (a text box's paragraph); null elsewhere, as getParentCell. */
    public Shape getParentShape() {
        ParentNode parent = getParentNode();
        return parent instanceof Shape ? (Shape) parent : null;
    }
    public ElementNode getParentRow() {
        CellNode cell = getParentCell();
        return cell != null ? cell.getParentRow() : null;
    }
    /** The section the paragraph is in (as getShapeItem). */
    public ShapeContainer getParentSection() { return getShapeItem(); }
    /** The paragraph attribute of the key, as getAttribute. */
    public Object getProperty(int key) { return getAttribute(key); }
    public Object getValue(int key) { return getAttribute(key); }
    /** ParagraphAttributeSource: the attribute set on the paragraph itself (its paragraph format), or null. */
    public Object getDirectAttribute(int key) { return paragraphFormat.get(key); }
    /** ParagraphAttributeSource: the attribute in force for the paragraph, as getAttribute. */
    public Object getEffectiveAttribute(int key) { return getAttribute(key); }
    public void setProperty(int key, Object value) { paragraphFormat.setProperty(key, value); }
    public void removeProperty(int key) { paragraphFormat.removeProperty(key); }
    /** The section (node type 2) the paragraph is in. */
    public ShapeContainer getShapeItem() { return (ShapeContainer) getAncestor(2); }
    /** The paragraph lies in a story (BookmarkWriter then takes its story as non-null). */
    public boolean isInStory() { return getStory() != null; }
    /** The table the paragraph sits in (its nearest table ancestor), or null. */
    public TableNode getTable() { return (TableNode) getAncestorOfType(5); }
    /** The paragraph's runs (its child nodes of type 21). */
    public TextChunkList getTextNodes() { return new TextChunkList(this); }
    public boolean hasChildNodes() { return hasChildren(); }
    /** The paragraph holds no inline nodes yet. */
    public boolean isEmpty() { return this.firstChild == null; }
    /** Whether the paragraph holds nothing but blank children (as BodyNode.isBlank asks of a body). */
    public boolean isBlank() { return getFirstNonBlankChild() == null; }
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
    /** The last paragraph of a story: of a section's body (3), a header or footer (4), a comment (19) or a note (20),
     *  the stories StoryNode names; FieldConverter tells a story end that is no section end from one that is. */
    public boolean isEndOfStory() { return isLastChildOf(3) || isLastChildOf(4) || isLastChildOf(19) || isLastChildOf(20); }
    /** Directly in a table cell (node type 7). */
    public boolean isInCell() { ParentNode parent = getParentNode(); return parent != null && parent.getNodeType() == 7; }
    private boolean isLastChildOf(int parentType) { ParentNode parent = getParentNode(); return parent != null && parent.getNodeType() == parentType && parent.lastChild == this; }
    /** Inside a table: a table (node type 5) is among its ancestors. */
    public boolean isInTable() { return getAncestorOfType(5) != null; }
    /** The paragraph's ancestors, nearest first (FontSizeScaler takes the nearest DataNode among them). */
    public java.util.ArrayList<DocumentNode> getAncestors() {
        java.util.ArrayList<DocumentNode> ancestors = new java.util.ArrayList<>();
        for (ParentNode ancestor = getParentNode(); ancestor != null; ancestor = ancestor.getParentNode()) {
            ancestors.add(ancestor);
        }
        return ancestors;
    }
    /** The previous sibling that is not blank, as getPrevNonBlank. */
    public DocumentNode getPreviousNonBlank() { return getPrevNonBlank(); }
    /** The paragraph's runs: its child nodes of type 21. */
    public ChildList<TextChunk> getRuns() { return new ChildList<>(this, 21, false); }
    /** The paragraph's runs as OdfTextImporter reads them back (FormatState, node type 21): the list getRuns gives. */
    public ChildList<FormatState> getChildList() { return new ChildList<>(this, 21, false); }
    /** The paragraph's first run (its first child of type 21, as getChildList lists them), or null. */
    public FormatState getFirstRun() { return getChildList().item(0); }
    /** The paragraph's last run (its last child of type 21), or null; FrameWriter compares it with lastChild. */
    public FormatState getLastRun() { return getChildList().item(-1); }
    /** The section the paragraph is in, as getParentSection gives it. */
    public ShapeContainer getSection() { return getParentSection(); }
    public boolean hasParentCell() { return getParentCell() != null; }
    /** The last child of its parent (TocField removes such a paragraph through NodeRemover). */
    public boolean isLast() { return isLastChild(); }
    /**
     * The paragraph's list membership (NodeCursor.getListInfo gives it as a ListItemMarker): its list id (1120) and
     * level (1110), looked up in the document's lists; the label's run attributes resolve against the paragraph
     * mark's run format, the paragraph's own IndexedStore (getBreakFormat).
     */
    public ListItemMarker getListFormat() { return new ListItemMarker(this, this.markFormat, getDocument().lists); }
    /** The paragraph's list membership as ListItemRenderer.beginItem takes it (a ListItemMarker for a ListLevel): getListFormat. */
    public ListItemMarker getListMarker() { return getListFormat(); }
    /** The list the paragraph is in, or null (list id 0), as FrameWriter reads it through getListFormat().getList();
     *  FieldConverter tests it for null. */
    public ShapeState getList() { return getListFormat().getList(); }
    /** The paragraph runs right to left: attribute 1560, as CssStyleBuilder reads it from a paragraph (getValue(1560)),
     *  ParagraphStyle2.isRightToLeft and ParagraphWriter read it and StyleImporter and LabelUtil set it (FieldConverter.isRtlObject). */
    public boolean isBidi() { return (Boolean) getValue(1560); }
    /** Whether the paragraph is in a list: list id 0 means it is in none (ListItemMarker.findList). */
    public boolean isListItem() { return getListFormat().getListId() != 0; }
    // Stand-in: the paragraph mark's run format resolved under the flags (RunFactory, DrawingWriter2) is not written.
    public TextFormat createText(int flags) { return null; }
    // Stand-in: the paragraph format resolved under the flags (RunFactory, TextBoxMetrics, DrawingWriter2) is not written.
    public Layout createLayout(int flags) { return null; }
    /** The paragraph's list label (number and text), as the last numbering pass (ListNumbering.assign) gave it. */
    public ListLabel listLabel;
    public ListLabel getListLabel() { return this.listLabel; }
    /** The object that owns the paragraph (a Shape when it sits in a text frame): the owner field. */
    public Object getOwner() { return this.owner; }
    /** The paragraph holds inline nodes, as isEmpty tells the contrary. */
    public boolean hasText() { return !isEmpty(); }
    // Stand-in: the paragraph's merged run text is not written; an empty run (no text, default format) is given.
    public FormatState getRun() { return new FormatState(getDocument(), ""); }
    /**
     * The paragraph's style as the Markdown writer takes its block kind from it (InlineTextBuilder, from index 0;
     * MarkdownRuns.classify): its style index, which for a heading style (1-6: CommonMark's ATX levels, the ePub's h1-h6,
     * DocumentHtmlWriter.elementName) is its heading level. Stand-in: the styles it is based on (nextRun) are not given.
     */
    public Run getRun(int index) {
        Run run = new Run();
        run.styleIndex = getParagraphStyle().getStyleIndex();
        run.headingLevel = "p".equals(DocumentHtmlWriter.elementName(run.styleIndex)) ? 0 : run.styleIndex;
        return run;
    }
    /**
     * The paragraph's runs as one run, as ContentParser.readRubyPart keeps a ruby's w:r (read into an emptied paragraph)
     * as one RubyPart, a run's text and format, which RubyWriter writes back as one run: the paragraph's text (as the
     * ODF reader takes a ruby base's text from its paragraph's getText), in its first run's format (flushRun gives a
     * w:r's runs the one format); with no run, the default format.
     */
    public FormatState getMergedRun() { FormatState first = getFirstRun(); return new FormatState(getDocument(), getText(), first != null ? first.format : new TextFormat()); }
    // Stand-in: the list level resolution (RunLayoutNode) is not written.
    public LevelProperties getLevel(boolean prepend) { return null; }
    // Stand-in: the paragraph's style lookup by revision slot (FragmentWalker) is not written.
    public RtfElement getStyle(int index) { return null; }
    /** The paragraph attribute resolved for it, as getAttribute: its own, else its style's, else the default (ListItemMarker
     *  reads the list id 1120 and level 1110 of a paragraph so, "the resolved value", NoteNumberResolver 1280). Every caller
     *  passes 1 as the second argument and no file shows what another value would change, so it is not read. */
    public Object getResolvedProperty(int key, int depth) { return getAttribute(key); }
    // Stand-in: the paragraph linked to this one (FormattingDescriber) is not written.
    public DocumentNode getLinkedNode() { return null; }
    // Stand-in: the pseudo-element target (SelectorMatcher) is not written.
    public Object getTarget() { return null; }
    // Stand-in: the paragraph's text metrics (TextBoxMetrics) are not written.
    public TextMetrics getTextMetrics() { return null; }
    // Stand-in: the page settings the list label scales by (ListItemRenderer) are not written.
    public PropertyAccess getPageSettings() { return null; }
    // Stand-in: the label font (ListItemRenderer, written through ParagraphStyleWriter.writeFont) is not written.
    public Object getFontInfo() { return null; }
    // Stand-in: the paragraph-end run format (FrameWriter.finishCell) is not written.
    public Object getEndFormat() { return null; }
    // Stand-in: the paragraph mark compared with a child (DrawingWriter2) is not written.
    public FormatState getEndMark() { return null; }
    // Stand-in: moving a child range between paragraphs (DrawingWriter2) is not written.
    public void moveChildren(DocumentNode first, DocumentNode limit, DocumentNode before) { }
    // Stand-in: moving a child range between paragraphs (DrawingWriter2) is not written.
    public void moveRange(DocumentNode parent, DocumentNode first, DocumentNode last) { }
    // Stand-in: setting the paragraph properties under flags (TableStyleApplier sets paragraphFormat itself next) is not written.
    public void setParagraphProperties(Layout properties, int flags) { }
    // Stand-in: moving the paragraph's content into another paragraph (TocField) is not written.
    public void transferTo(ElementContext target) { }
    /**
     * Whether the Markdown writer writes the paragraph's blocks as inline HTML (InlineTextBuilder: h1-h6 tags, br between
     * lines, no blank line before it, and ElementWriter's p around each of a cell's paragraphs): a table cell's paragraph,
     * as a pipe table's cell holds inline content only (GFM 4.10).
     */
    public boolean isHtml() { return isInCell(); }
    // Stand-in: the paragraph's literal origin (InlineTextBuilder) is not kept.
    public boolean isLiteral() { return false; }
    // Stand-in: the frame properties (FrameWriter) are not read.
    public boolean hasFrameProperties() { return false; }
    // Stand-in: the list label kinds (ListItemRenderer) are not resolved.
    public boolean hasNumberLabel() { return false; }
    // Stand-in: as hasNumberLabel.
    public boolean hasBulletLabel() { return false; }
    // Stand-in: the numbering state (ParagraphWriter) is not resolved.
    public boolean isNumbered() { return false; }
    // Stand-in: the keep flag (LabelUtil) is not read.
    public boolean isKept() { return false; }
    // Stand-in: the break flags (FieldConverter) are not read.
    public boolean hasPageBreak() { return false; }
    // Stand-in: as hasPageBreak.
    public boolean hasColumnBreak() { return false; }
    // Stand-in: the paragraph's frame (FieldConverter) is not read.
    public boolean hasFrame() { return false; }
    // Stand-in: bidi text detection (FieldConverter) is not written.
    public boolean hasBidiText() { return false; }
    // Stand-in: the frame kinds (FrameWriter, ContentParser) are not read.
    public boolean isFrame() { return false; }
    // Stand-in: as isFrame.
    public boolean isInlineFrame() { return false; }
    // Stand-in: as isFrame.
    public boolean isAnchoredFrame() { return false; }
    // Stand-in: as isFrame.
    public boolean isStartOfFrame() { return false; }
    // Stand-in: the anchoring (TableBorderResolver) is not read.
    public boolean isAnchored() { return false; }
    // Stand-in: the block position (ShapeConverter) is not computed.
    public boolean isAtStartOfBlock() { return false; }
    // Stand-in: the alignment sides (RunLayoutNode) are not read.
    public boolean isStartAligned() { return false; }
    // Stand-in: as isStartAligned.
    public boolean isEndAligned() { return false; }
    // Stand-in: the end-marker kind (InsertPlan) is not read.
    public boolean isEndMarker() { return false; }
    // Stand-in: the hidden flag (ListItemRenderer) is not read.
    public boolean isHidden() { return false; }
    // Stand-in: the visibility (FrameWriter) is not read.
    public boolean isVisible() { return false; }
    // Stand-in: the list restart (FrameWriter) is not read.
    public boolean isListRestart() { return false; }
    // Stand-in: as isListRestart.
    public boolean startsNewList() { return false; }
    // Stand-in: the merge state (HasRunFilter) is not read.
    public boolean isMerged() { return false; }
    // Stand-in: the revision state (FragmentWalker) is not read.
    public boolean isRevised() { return false; }
    // Stand-in: the paragraph's revisions (FragmentWalker reads the first one's timestamp when isRevised) are not read; none.
    public java.util.LinkedList<ParagraphRevision> getRevisions() { return new java.util.LinkedList<>(); }
    // Stand-in: the list label's formatting (ListItemRenderer) is not found yet.
    public ListLabelFormat getLabel() { return null; }
    // Stand-in: the node's descriptor (SelectorMatcher) is not found yet; none.
    public NodeDescriptor getDescriptor() { return null; }

    // Stand-in: the context's format of a kind (TableGridCalculator asks getFormat(1) whether the enclosing node floats); see ElementFormat.
    public ElementFormat getFormat(int kind) { return new ElementFormat(); }
}
