package app.layout;

/**
 * The reader context of a WordML import: the document being filled, the node that takes the nodes read ({@code
 * currentNode}), the nodes that wait for their place ({@code pendingNodes}) and the nodes a nested read hands back
 * ({@code output}). Members whose behaviour no file shows are left out.
 */
public abstract class ReadContext {
    private int flag;
    private boolean skipping;
    public ParentNode currentNode;
    public app.codec.ObjectList<Object> fieldStack = new app.codec.ObjectList<>();
    public java.util.HashMap<Integer, String> idNames = new java.util.HashMap<>();
    /** The style indices whose key 60/120 value a run takes from both its paragraph style and its own style (ContentParser.flushRun; RtfElement.index is still untyped). */
    public java.util.HashSet<Object> linkedStyleIndices = new java.util.HashSet<>();
    public MeasureContext measureContext = new MeasureContext();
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
    public abstract app.layout.BaseDocument getDocument();
    /** The reader at the element being read (DocumentContext holds it). */
    public abstract app.layout.XmlReader getReader();
    /** The target of the current part's relationship of the id: a part name, or an external target as written (DocumentContext). */
    public abstract String resolveRelationship(String id);
    /** Inserts the node into the parent after (or before) the reference node: the parent's insertChildAt. */
    public DocumentNode insertAt(ParentNode parent, DocumentNode node, DocumentNode reference, boolean after) { return parent.insertChildAt(node, reference, after); }
    /** Appends the node as the last child of the current node; the current node stays as it is. Unchecked, as BodyReader
     *  appends what it reads: a range mark comes here in a paragraph and in a body alike (LabelUtil.insertFieldCode), and
     *  a parentless node has one position kind (getPositionKind), which no checked insert takes into both. */
    public void appendNode(DocumentNode node) {
        currentNode.appendChildUnchecked(node);
    }
    // Stand-in: appends a bookmark start read as a Layout (ElementReaders.readBookmarkStart); a Layout is an attribute
    // map, not a document node, so nothing is appended.
    public void appendNode(Layout node) { }
    /** Appends the node to the current node and makes it the current one, the node that takes the nodes read next
     *  (ContentParser reads a Choice's or a Fallback's content into a copy of the current node so). Unchecked, as appendNode:
     *  the Fallback's copy of the current paragraph goes into that paragraph itself, then is removed after its read. */
    public void enterNode(ParentNode node) {
        currentNode.appendChildUnchecked(node);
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
    public void setSkipping(boolean p0) { this.skipping = p0; }
    // Stand-in: the custom-XML block rule is not written; nothing is blocked (BodyElementReader, TableElementParser).
    public boolean isBlocked() { return false; }
    // Stand-in: the flat-XML (single file) form is not told apart; the packaged form is read (ContentParser).
    public boolean isFlatXml() { return false; }
    // Stand-in: the math-run state is not kept; no run is a math run (RunPropertiesParser).
    public boolean isMathRun() { return false; }
    // Stand-in: comments are not skipped (ContentParser reads a comment's content).
    public boolean skipComments() { return false; }
    /** The ids of the document's styles by their w:styleId, as the styles part gives them (DocumentPreparer.readStyles). */
    public java.util.HashMap<String, Integer> styleIds = new java.util.HashMap<>();
    /** The id of the style a w:pStyle, w:rStyle or w:tblStyle val names by its w:styleId (styleIds), else the kind: the id
     *  of its type's default style, which ShapeListener.getByIdOrDefault falls back to (10 run, 11 table; 0 paragraph, a
     *  paragraph's unset 1000). Always an id: RunPropertiesWriter takes a run's 50 as an Integer. */
    public Object resolveStyle(String name, int kind) {
        Integer id = styleIds.get(name);
        return id != null ? id : kind;
    }
    /** Opens a new section after the one the current node lies in, with its body (node type 3), and makes that body the
     *  current node: ContentParser.readGroup calls it, with the current node a body, after a paragraph that ended a
     *  section, and moves the paragraph it is still reading into the new body. The section is made as
     *  NodeCursor.insertSectionBreak makes one (a section, node type 2, holding a new body, inserted after the
     *  current section); its properties are read from its own sectPr (readSectionProperties). */
    public void newSection() {
        ParentNode section = currentNode.getAncestorOfType(2);
        ShapeContainer next = new ShapeContainer(getDocument());
        BodyNode body = new BodyNode(getDocument());
        next.insertChildAt(body, next.lastChild, true);
        section.getParentNode().insertChildAt(next, section, true);
        currentNode = body;
    }
    /** Closes the current section after a paragraph that ended it (SectionContentHandler, while the current node is a
     *  body): what is read next goes into a new section after it (newSection), as readGroup goes on after a nested
     *  paragraph that ended a section. */
    public void finishSection() {
        newSection();
    }
    /** Reads the w:sectPr at the reader (ContentParser's sectPr case; SectionContentHandler's, the body's final sectPr, whose
     *  section is the last) into the attributes of the section the current node lies in, the section the sectPr closes
     *  (ShapeContainer.setProperty): the page size (w:pgSz w, h) and
     *  margins (w:pgMar top, right, bottom, left), in twips, under the keys DrawingProperties reads them from as
     *  twips (2260, 2270; 2300, 2290, 2310, 2280). A w:headerReference or w:footerReference (r:id, type even, default or
     *  first) reads its part into a header/footer of the section (readHeaderFooter), of the kind LabelUtil names: 0 even,
     *  1 primary, 4 first-page header; 2, 3 and 5 the footers. The section's start type (w:type, ECMA-376 ST_SectionMark)
     *  goes under 2030 with the codes DrawingProperties.getStartType and RtfKeywords' \sbk give (continuous 0, nextColumn
     *  1, nextPage 2, evenPage 3, oddPage 4); without one, or of another value, it is 2, nextPage (ECMA-376 17.6.22; as
     *  WordReadState.breakCode gives a .doc section without sprmSBkc). Its other children are passed over: no file shows
     *  their keys. What the flag tells is not shown. */
    public void readSectionProperties(boolean p0) {
        XmlReader reader = getReader();
        ShapeContainer section = (ShapeContainer) currentNode.getAncestorOfType(2);
        int startType = 2;
        while (reader.nextChild("sectPr", 0)) {
            String name = reader.getLocalName();
            if ("pgSz".equals(name)) {
                putTwips(section, 2260, reader.getAttribute("w", null));
                putTwips(section, 2270, reader.getAttribute("h", null));
            } else if ("pgMar".equals(name)) {
                putTwips(section, 2300, reader.getAttribute("top", null));
                putTwips(section, 2290, reader.getAttribute("right", null));
                putTwips(section, 2310, reader.getAttribute("bottom", null));
                putTwips(section, 2280, reader.getAttribute("left", null));
            } else if ("headerReference".equals(name) || "footerReference".equals(name)) {
                String type = reader.getAttribute("type", null);
                int kind = "even".equals(type) ? 0 : "first".equals(type) ? 4 : 1;
                boolean header = "headerReference".equals(name);
                if (!header) kind += kind == 4 ? 1 : 2;
                readHeaderFooter(section, kind, header ? "hdr" : "ftr", reader.getAttribute("id", null));
            } else if ("type".equals(name)) {
                startType = switch (reader.getAttribute("val", "")) {
                    case "continuous" -> 0;
                    case "nextColumn" -> 1;
                    case "evenPage" -> 3;
                    case "oddPage" -> 4;
                    default -> 2;
                };
            }
        }
        section.setProperty(2030, startType);
    }
    /** Reads the header or footer part of the relationship id, whose root (w:hdr, w:ftr) holds a body's content, into a
     *  header/footer node of the kind (ListItemNode) added to the section (DocumentContext). */
    public abstract void readHeaderFooter(ShapeContainer section, int kind, String root, String id);
    // A measure given in twips (an integer), kept as an Integer; one not given leaves the key as it is.
    private static void putTwips(ShapeContainer section, int key, String value) {
        if (value != null) section.setProperty(key, Integer.parseInt(value.trim()));
    }
    // Stand-in: the pending run is not flushed here (BodyElementReader).
    public void finishRun() { }
    // Stand-in: the floating-shape list is not kept (ContentParser hands a drawing over). The drawing is in the tree
    // already: its reader put it at the current node (DocumentContext.registerShape, the chart and diagram frames), so
    // nothing is inserted here; no file shows what else is kept of it or who reads it.
    public void addFloatingShape(Shape shape) { }
    // Stand-in: skips the element at the reader (AnnotationHandler, AnnotationParser); the name's further use is not shown.
    public void skipElement(String name) { getReader().skipElement(); }
}
