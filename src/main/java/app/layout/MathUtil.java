package app.layout;

/**
 * Stand-in for the engine type MathUtil: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type. isBlockLevel and isInlineContent
 * are written: the node kinds by node type, as the nodes' containers take them; so are findNextSibling and
 * findPreviousSibling, the sibling walks of ParentNode's first/last (container) child and DocumentNode's in-order steps,
 * and the node-kind predicates isTableNode, isStructuredTag, isMarker, isGroupNode, isDrawingNode, isTableLike,
 * isHeadingLike, isTransparentContainer and isBlankNode (node types as DocumentNode's type names and the callers give
 * them), and isSameNode.
 */
public class MathUtil {
    public static boolean approxEquals(double p0, double p1) { return false; }
    public static app.codec.Rectangle boundsFor(Object p0, int[] p1) { return null; }
    public static void applyDefaultPath(long p0, app.layout.SeriesGeometry p1) { }
    public static int[] computeIndices(Object p0, java.lang.Object p1) { return null; }
    public static app.layout.LabelPoint createAreaLabelPoint(int p0, Object p1, float p2, double p3, Object p4) { return null; }
    /**
     * A new list of the table (MarkdownStyler.getFont marks levels 0 to 8, so nine levels: kind 2, as the styler's
     * other list, appendList(2)). LabelUtil.buildPage makes its bullet lists by the same call
     * (createGroup(lists, 0 or 6)), a bullet list: each level's number format is 23, a bullet (buildPage's
     * character bullet sets only its text; its numbered kinds set their format). What the second argument selects is not
     * known; it selects nothing here.
     */
    public static app.layout.ShapeState createGroup(app.layout.ListTable lists, int p1) {
        app.layout.ShapeState list = lists.appendList(2);
        for (app.layout.LevelProperties level : list.getStyle()) level.setNumberFormat(23);
        return list;
    }
    public static app.layout.LabelPoint createLabelPoint(boolean p0, java.lang.Boolean p1, int p2, Object p3, float p4, double p5, Object p6) { return null; }
    /**
     * The node itself or the first of its later siblings that the walk takes (ParentNode.getFirstChild, and
     * DocumentNode.nextInOrder from the next sibling): a transparent container is walked as flat, its children in its
     * place (nextInOrder climbs out of one after its last child; an empty one is passed over, so hasFirstChild can be
     * false while hasChildren is true); with containersOnly only a composite node is taken (getFirstContainerChild,
     * cast to ParentNode: a row's first cell, a comment's paragraph). Null when none is left.
     */
    @SuppressWarnings("unchecked")
    public static <T> T findNextSibling(T node, boolean containersOnly) {
        for (DocumentNode n = (DocumentNode) node; n != null; n = n.nextSibling) {
            if (isTransparentContainer(n)) {
                DocumentNode inner = findNextSibling(((ParentNode) n).firstChild, containersOnly);
                if (inner != null) return (T) inner;
            } else if (!containersOnly || n.isComposite()) {
                return (T) n;
            }
        }
        return null;
    }
    /** findNextSibling walking back: the node itself or its first earlier sibling taken, a transparent container from its last child. */
    @SuppressWarnings("unchecked")
    public static <T> T findPreviousSibling(T node, boolean containersOnly) {
        for (DocumentNode n = (DocumentNode) node; n != null; n = n.previousSibling) {
            if (isTransparentContainer(n)) {
                DocumentNode inner = findPreviousSibling(((ParentNode) n).lastChild, containersOnly);
                if (inner != null) return (T) inner;
            } else if (!containersOnly || n.isComposite()) {
                return (T) n;
            }
        }
        return null;
    }
    public static Object finish(Object p0) { return null; }
    public static java.lang.String formatValue(java.lang.String p0, boolean p1) { return null; }
    public static int getEdgeWidth(Object p0, int p1) { return 0; }
    /** Has the item write itself under the element name; a missing item writes nothing. */
    public static void writeItem(app.doc.layout.WritableItem item, java.lang.String name, app.layout.WriteContext context) { if (item != null) item.write(name, context); }
    public static int getAvailableWidth(Object p0) { return 0; }
    public static int computeWidth(Object p0, int p1, int p2) { return 0; }
    public static int getListLevel(app.layout.ElementContext p0) { return 0; }
    public static float getRotation(Object p0) { return 0f; }
    /**
     * A node that holds no content: a range mark (isMarker), which may stand at block level and inline alike (isBlockLevel,
     * isInlineContent). The non-blank walks step over the marks: DocumentImporter moves the nodes between a paragraph and
     * its next non-blank sibling into that paragraph, SdtUpdater moves the blank nodes before an inline control out ahead
     * of its paragraph, FieldConverter replays the nodes from a comment range start (31) to its next non-blank sibling
     * inside the paragraph that starts there, and Shape.hasSize wants a block-level (kind 3) first non-blank child.
     */
    public static boolean isBlankNode(Object node) {
        return isMarker(node);
    }
    /**
     * A node that sits at block level, in a body, cell, header/footer or shape's text (DocumentNode.getPositionKind
     * gives it kind 3): a table (5, NodeCursor puts one before a paragraph in its parent), a paragraph (8), a content
     * control (28, a control at markup level 2 holds paragraphs, DrawingWriter2), the range marks a cell takes besides
     * them (9 to 16, 31, 32: CellNode.canAcceptChild), and a math object (33, LabelUtil.toBytes appends one to a body).
     */
    public static boolean isBlockLevel(Object node) {
        switch (((DocumentNode) node).getNodeType()) {
            case 5: case 8: case 28: case 33:
            case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 31: case 32:
                return true;
            default:
                return false;
        }
    }
    public static boolean isAttributeType(int p0) { return false; }
    /** The same node (ParentNode.indexOfChild finds the child searched for among the non-blank children). */
    public static boolean isSameNode(Object node, Object other) {
        return node == other;
    }
    public static boolean isContentNode(Object p0) { return false; }
    /** A shape, a group (17) or a single one (18): NodePruner climbs a chain of them and casts its topmost to Shape, which GroupShape and ContainerShape extend. */
    public static boolean isDrawingNode(Object node) {
        int type = typeOf(node);
        return type == 17 || type == 18;
    }
    public static boolean isEmptyNode(Object p0) { return false; }
    /** A group shape (17, "GroupShape" in DocumentNode's type names): DocumentNode.findEnclosingByType ends its climb there. */
    public static boolean isGroupNode(Object node) {
        return typeOf(node) == 17;
    }
    /**
     * A node that may sit at row level, between a table's rows (DocumentNode.getPositionKind gives it kind 4 in a table,
     * 5, or in a control of that kind): a row (6), a content control (28, the only parent whose kind getPositionKind
     * reads, tested there for kind 4) and the range marks (isMarker; BookmarkRange tests a displaced bookmark end for kind 4).
     */
    public static boolean isHeadingLike(Object node) {
        int type = typeOf(node);
        return type == 6 || type == 28 || isMarker(node);
    }
    public static boolean isIgnorable(Object p0) { return false; }
    /**
     * A node that sits in a paragraph (DocumentNode.getPositionKind gives it kind 6): the bookmark marks (9, 10) and
     * the range marks that come with them in a cell (11 to 16, 31, 32), shapes (17, 18), a comment (19), a note (20), a
     * run (21), the field characters (22 to 24), a form field (25), a special character (26, the auto-numbered note's
     * mark), a content control (28, one at markup level 1 holds runs, DrawingWriter2) and a math object (33), as
     * OdfTextImporter, ShapeConverter (a Shape, group or not) and LabelUtil.convertRuns put them in a paragraph.
     */
    public static boolean isInlineContent(Object node) {
        switch (((DocumentNode) node).getNodeType()) {
            case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 31: case 32:
            case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
            case 28: case 33:
                return true;
            default:
                return false;
        }
    }
    /**
     * A range mark: bookmark start and end (9, 10), the editable, move-from and move-to range starts and ends (11 to
     * 16) and the comment range start and end (31, 32), as DocumentNode's type names call them. BookmarkRange climbs
     * over the marks before a displaced bookmark end, save its own start; its field-start search passes them over.
     */
    public static boolean isMarker(Object node) {
        int type = typeOf(node);
        return type >= 9 && type <= 16 || type == 31 || type == 32;
    }
    /**
     * A node that may sit at cell level, between a row's cells (DocumentNode.getPositionKind gives it kind 5 in a row,
     * 6, or in a control of that kind): a cell (7) and a content control (28, tested there for kind 5).
     */
    public static boolean isTableLike(Object node) {
        int type = typeOf(node);
        return type == 7 || type == 28;
    }
    /** A content control (28, "StructuredDocumentTag" in DocumentNode's type names; ContentControl), where BookmarkRange looks for a displaced bookmark end. */
    public static boolean isStructuredTag(Object node) {
        return typeOf(node) == 28;
    }
    /** A table (5, "Table" in DocumentNode's type names; TableNode), where BookmarkRange looks for a displaced bookmark end. */
    public static boolean isTableNode(Object node) {
        return typeOf(node) == 5;
    }
    /**
     * A content control (28): getPositionKind gives its children its own kind, so the sibling walks and
     * DocumentNode.nextInOrder / getOutermostAncestor take its children in its place. False for no node (the
     * climb past the root).
     */
    public static boolean isTransparentContainer(Object node) {
        return typeOf(node) == 28;
    }

    /** The node's type; 36 ("Null" in DocumentNode's type names, getPositionKind's parent type) for no node. */
    private static int typeOf(Object node) {
        return node == null ? 36 : ((DocumentNode) node).getNodeType();
    }
    public static boolean isUndefined(double p0) { return false; }
    public static boolean isZero(double p0) { return false; }
    public static boolean nearlyEqual(float p0, double p1) { return false; }
    public static Object pickTagName(boolean p0) { return null; }
    public static Object register(Object p0) { return null; }
    public static int scriptClassOf(java.lang.String p0) { return 0; }
    public static Object updateLayout(Object p0) { return null; }
    public static Object updateState(Object p0, int p1, int p2, java.lang.String p3, boolean p4) { return null; }
    public static Object writeStartTag(Object p0, boolean p1) { return null; }
    // Called by the group's loader, importer and DrawingML writer files (whose types wait with the group); the work is
    // the engine's (plain bodies).
    /**
     * The reader of the load format for the stream (EditRange's load): 10-12, the binary Word formats FormatDetector
     * tells from the WordDocument stream's FIB, WordBinaryLoader; 63, the text its Markdown rules (ConverterHolder)
     * match, BlockParser; 20-27, the WordML package and its flat form, PackageLoader; 60-61, the OpenDocument text
     * package and its template (OdfFormats, by the package's mimetype), OdfDocumentReader. Each is built as its constructor
     * asks (stream, options, detection, document).
     */
    public static app.layout.LoadState createReader(app.codec.OutputSink stream, app.layout.StyleSettings options, int format, Object detected, Object document) {
        switch (format) {
            case 10:
            case 11:
            case 12:
                return new WordBinaryLoader(stream, options, (DetectionResult) detected, (EditRange) document);
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                return new PackageLoader(stream, options, (DetectionResult) detected, (EditRange) document);
            case 30:
                return new RtfReader(stream, options, (DetectionResult) detected, (EditRange) document);
            case 60:
            case 61:
                return new OdfDocumentReader(stream, options, (DetectionResult) detected, (EditRange) document);
            case 62:
                return new PlainTextReader(stream, options, (DetectionResult) detected, (EditRange) document);
            case 63:
                return new BlockParser(stream, options, (DetectionResult) detected, (EditRange) document);
            default:
                // The other load formats (31 WordML, 50 HTML, 51 mail, 52, 64 PDF, 255 none detected)
                // have no reader in the files: the front door ends in the engine's own error for a format it cannot
                // take (EditRange.saveDocument's). 31 has RunPropertiesParser only.
                throw new IllegalArgumentException("Invalid file format requested.");
        }
    }
    /** Writes a DrawingML text body's run properties under the prefix (DrawingWriter). */
    public static void writeTextProps(String prefix, Object textProps, app.layout.WriteContext context) { }
    /** Writes a DrawingML element's properties under the tag, a:bodyPr (DrawingWriter). */
    public static void writeElementProps(String tag, Object properties, app.layout.WriteContext context) { }
    /** Writes a DrawingML text body's paragraph properties (DrawingWriter). */
    public static void writeParagraphProps(Object paragraphProps, app.layout.WriteContext context) { }
    /** Writes a chart's child nodes (LabelUtil's chart part). */
    public static void writeChildren(java.util.ArrayList<app.layout.PictureEffect> nodes, app.layout.WriteContext context) { }
    /** A field (node type 33) whose result is displayed (FieldConverter). */
    public static boolean isDisplayed(Object field) { return false; }
    /** The width of a label's text in the plot area (TrendlineLabelLayout; the extent TextFactory.measure gives the height of). */
    public static float measureExtent(Object metrics, Object plotArea) { return 0f; }
    /** The cell ends a line of the table turned into text (InsertPlan). */
    public static boolean endsLine(Object cell) { return false; }
    public static int computeLeftOffset(Object p0) { return 0; }
    public static int getBorderWidth(Object p0, int p1) { return 0; }
    public static int getLeft(Object p0) { return 0; }
    public static boolean isMovable(Object p0) { return false; }
    public static boolean isSkippable(Object p0) { return false; }
    /** a divided by b, rounded to the nearest whole number (TextRunAdjuster: half of a cell's property 3120). */
    public static int roundDiv(int a, int b) { return (int) Math.round(a / (double) b); }
    // Stand-in: the bounds of a trendline label at a label position within a maximum width (TrendlineLabelLayout); no file gives the layout.
    public static app.codec.Rectangle createBounds(int position, float maxWidth) { return new app.codec.Rectangle(0f, 0f, 0f, 0f); }
    // Stand-in: the legend key shape of a trendline label placed in its bounds for the font size (TrendlineLabelLayout); no file gives the layout, so no shape.
    public static app.codec.Flag computeOffset(int position, app.codec.Rectangle bounds, double fontSize, float size, int mode) { return null; }
}
