package app.layout;

/**
 * The reader context of a WordML import: the document being filled, the node that takes the nodes read ({@code
 * currentNode}), the nodes that wait for their place ({@code pendingNodes}) and the nodes a nested read hands back
 * ({@code output}). Members whose behaviour no file shows are left out.
 */
public abstract class ReadContext {
    private int flag;
    private boolean inSection;
    private boolean skipping;
    public ParentNode currentNode;
    public app.codec.ObjectList<Object> fieldStack = new app.codec.ObjectList<>();
    public java.util.HashMap<Integer, String> idNames = new java.util.HashMap<>();
    /** The style indices whose key 60/120 value a run takes from both its paragraph style and its own style (ContentParser.flushRun; RtfElement.index is still untyped). */
    public java.util.HashSet<Object> linkedStyleIndices = new java.util.HashSet<>();
    public MeasureContext measureContext;
    public app.layout.ValueContext options;
    public java.util.ArrayList<DocumentNode> output = new java.util.ArrayList<>();
    public java.util.ArrayList<DocumentNode> pendingNodes = new java.util.ArrayList<>();
    public Object pendingRange;
    public Object pendingRun;
    public boolean preserveSpaces;
    public app.layout.StyleSettings settings;
    public DrawingFormats shapes = new DrawingFormats();
    public Object sink;
    public app.layout.ValueContext state;
    public TableReadState tableState = new TableReadState();
    public app.layout.ValueContext valueContext;
    /** The document being filled (DocumentContext holds it). */
    public abstract app.layout.Document3 getDocument();
    /** The reader at the element being read (DocumentContext holds it). */
    public abstract app.layout.XmlReader getReader();
    /** The target of the current part's relationship of the id: a part name, or an external target as written (DocumentContext). */
    public abstract String resolveRelationship(String id);
    /** Inserts the node into the parent after (or before) the reference node: the parent's insertChildAt. */
    public DocumentNode insertAt(ParentNode parent, DocumentNode node, DocumentNode reference, boolean after) { return parent.insertChildAt(node, reference, after); }
    /** Appends the node as the last child of the current node, at the reader's position, as ContentParser inserts a field's
     *  characters (insertAt after the current node's last child); the current node stays as it is. */
    public void appendNode(DocumentNode node) {
        insertAt(currentNode, node, currentNode.lastChild, true);
    }
    // Stand-in: appends a bookmark start read as a Layout (ElementReaders.readBookmarkStart); a Layout is an attribute
    // map, not a document node, so nothing is appended.
    public void appendNode(Layout node) { }
    /** Appends the node to the current node and makes it the current one, the node that takes the nodes read next
     *  (ContentParser reads a Choice's or a Fallback's content into a copy of the current node so). */
    public void enterNode(ParentNode node) {
        currentNode.appendChild(node);
        currentNode = node;
    }
    /** Closes the current node and its ancestors up to the nearest one of the node type: that one's parent becomes the
     *  current node (ContentParser closes a paragraph, type 8, and then appends the next one to the current node). */
    public void closeUpTo(int nodeType) {
        ParentNode node = currentNode;
        while (node.getNodeType() != nodeType) {
            node = node.getParentNode();
        }
        currentNode = node.getParentNode();
    }
    /** Closes the current node up to the nearest one of the node type, as closeUpTo: BodyReader appends a table (5),
     *  row (6) or paragraph (8), makes it the current node, reads into it and then calls pushState with that node's
     *  type; what it appends next (the next row, paragraph or table) goes to the closed node's parent. */
    public void pushState(int nodeType) {
        closeUpTo(nodeType);
    }
    /** Logs a warning of the level and source to the reader's warning callback (options.warningCallback, as ContentParser
     *  logs a comment already added); nothing is logged when there is none. */
    public void warn(int level, int source, String message) {
        DocumentLogger logger = options.warningCallback;
        if (logger != null) {
            logger.log(new LogEntry(level, source, message));
        }
    }
    public void setFlag(int p0) { this.flag = p0; }
    public void setInSection(boolean p0) { this.inSection = p0; }
    public void setSkipping(boolean p0) { this.skipping = p0; }
    // Stand-in: the custom-XML block rule is not written; nothing is blocked (BodyElementReader, TableElementParser).
    public boolean isBlocked() { return false; }
    // Stand-in: the flat-XML (single file) form is not told apart; the packaged form is read (ContentParser).
    public boolean isFlatXml() { return false; }
    // Stand-in: the math-run state is not kept; no run is a math run (RunPropertiesParser).
    public boolean isMathRun() { return false; }
    // Stand-in: comments are not skipped (ContentParser reads a comment's content).
    public boolean skipComments() { return false; }
    // Stand-in: the style lookup by name and kind (10 run, 11 table) is not written; no style index is resolved.
    public Object resolveStyle(String name, int kind) { return null; }
    // Stand-in: the section state (open, close, read sectPr) is not written (ContentParser, SectionContentHandler).
    public void newSection() { }
    // Stand-in: see newSection.
    public void finishSection() { }
    // Stand-in: see newSection.
    public void readSectionProperties(boolean p0) { }
    // Stand-in: the pending run is not flushed here (BodyElementReader).
    public void finishRun() { }
    // Stand-in: the floating-shape list is not kept (ContentParser hands a drawing over). The drawing is in the tree
    // already: its reader put it at the current node (DocumentContext.registerShape, the chart and diagram frames), so
    // nothing is inserted here; no file shows what else is kept of it or who reads it.
    public void addFloatingShape(Shape shape) { }
    // Stand-in: skips the element at the reader (AnnotationHandler, AnnotationParser); the name's further use is not shown.
    public void skipElement(String name) { getReader().skipElement(); }
}
