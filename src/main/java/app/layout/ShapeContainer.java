package app.layout;

/**
 * A section of a document (node type 2): holds the section's body (node type 3) and its headers and
 * footers (node type 4), and carries the section's own attributes. The members below setProperty
 * are stand-ins.
 */
public class ShapeContainer extends ParentNode<DocumentNode> {
    /** The section's attributes (2xxx keys): the readers' page size, margins and start type, the column and page attributes ParagraphWriter reads and DocumentImporter copies. */
    public ColumnList attributes;

    public ShapeContainer(BaseDocument document) {
        this(document, new ColumnList());
    }

    /** NodeCursor.insertSectionBreak hands the copy of a section's attributes (a ColumnList, copy keeps the class). */
    public ShapeContainer(BaseDocument document, AttributeMap attributes) {
        super(document);
        this.attributes = (ColumnList) attributes;
        // No file shows the settings, model or style source of a section's page properties.
        this.properties = new DrawingProperties(new AttributeStore(), null, null, null);
    }

    /**
     * The section's attributes as its page properties read them: the readers set a section's page size, margins
     * (ReadContext.readSectionProperties: 2260-2310) and start type (NodeCursor.insertSectionBreak: 2030) in
     * its attributes, under the keys DrawingProperties reads from its store.
     */
    private final class AttributeStore implements PropertyStore {
        @Override
        public Object get(int key) { return attributes.get(key); }

        @Override
        public void set(int key, Object value) { attributes.set(key, value); }
    }

    @Override
    public int getNodeType() {
        return 2;
    }

    @Override
    public boolean acceptVisitor(NodeVisitor visitor) {
        return accept(visitor);
    }

    /** A body (3) or a header/footer (4). */
    @Override
    public boolean canAcceptChild(DocumentNode node) {
        int type = node.getNodeType();
        return type == 3 || type == 4;
    }

    @Override
    public int beforeVisit(NodeVisitor visitor) {
        return visitor.visitShapeContainerEnd(this);
    }

    @Override
    public int afterVisit(NodeVisitor visitor) {
        return visitor.visitShapeContainerStart(this);
    }

    /** The section's body: its first child of node type 3, or null while it has none. */
    public BodyNode getBody() {
        return (BodyNode) findChild(3, 0, false);
    }

    /** The section's headers and footers (its children of node type 4). */
    public HeaderFooterList getHeadersFooters() {
        return new HeaderFooterList(this);
    }

    /** The first paragraph directly in the section's body (as CellNode.getFirstParagraph is for a cell); null when there is none. */
    public ElementContext getFirstParagraph() {
        BodyNode body = getBody();
        return body == null ? null : (ElementContext) body.findChild(8, 0, false);
    }

    /** The last block of the section's body (FormattingDescriber anchors on its first child); null without a body. */
    public ParentNode lastBlock() {
        BodyNode body = getBody();
        return body == null ? null : (ParentNode) body.lastChild;
    }

    /** Sets one of the section's attributes (a document sets a property on each of its sections). */
    public void setProperty(int key, Object value) {
        this.attributes.set(key, value);
    }

    /** The section's page properties over its attributes (TableWidthFitter takes the section's page width from them). */
    public DrawingProperties properties;
    // Stand-in: what TocField resets and then updates on the section after it inserts the table of contents'
    // paragraph; only ParentFrameNode (a layout frame) has both reset() and update(), and no file sets it, so it is null.
    public ParentFrameNode settings;
    /** The section's page setup (page size and margins): its page properties, as getSectionProps. */
    public DrawingProperties getPageSetup() { return getSectionProps(); }
    /** The page setup under the name the HTML page splitter uses (getPageSetup). */
    public DrawingProperties getSetup() { return getPageSetup(); }
    /** The section runs on from the one before it: its start type (DrawingProperties.getStartType) is 0, continuous. */
    public boolean isContinuation() { return getPageSetup().getStartType() == 0; }

    /** The section's properties (its page setup): the properties field, over the section's attributes. */
    public DrawingProperties getSectionProps() { return this.properties; }

    /**
     * Brings the section up to its minimum content: a body (node type 3) holding a paragraph (type 8), what
     * NodeCursor.setDocument looks for right after EditRange.ensureBodyRecord calls this, built as
     * PlaceholderManager builds a section's body and paragraph.
     */
    public void ensureMinimum() {
        BodyNode body = getBody();
        if (body == null) {
            body = new BodyNode(getDocument());
            insertChildAt(body, lastChild, true);
        }
        if (body.findChild(8, 0, true) == null) {
            body.insertChildAt(new ElementContext(getDocument(), new Layout(), new TextFormat()), body.lastChild, true);
        }
    }

    /** Whether the section sits at a boundary. */
    // Stand-in: the section holds no boundary flag.
    public boolean isAtBoundary() { return false; }

    /**
     * Whether the section opens the document's first page: it is the first section (no sibling before it). The HTML
     * page splitter opens its first page here without closing one before it, and its addPage needs a page open.
     */
    public boolean startsNewPage() { return this.previousSibling == null; }

    /** The story parts the binary loader adds to the body in story order (WordBinaryLoader: main text, footnotes, headers, comments, endnotes, text boxes). */
    private final java.util.ArrayList<Object> parts = new java.util.ArrayList<>();

    public java.util.ArrayList<Object> getParts() {
        return this.parts;
    }
}
