package app.layout;

import app.codec.GeometryUtil;

/**
 * The state of one ODF text export (ContextHolder2 holds it): the XML writer the exporters write to and the
 * flags and counters they read and set. It is also the ODT saver itself (EditRange's OdfExporter):
 * FrameWriter, ParagraphWriter and StyleNames take it as their exporter.
 */
public class OdtExportContext implements FormatSaver {
    public XmlWriter2 writer;

    /** What the export is asked to write: the document, the output, the name and the save options (as ExportRequest hands a writer its work). */
    public ExportRequest context;

    /** The section whose content is being written (ParagraphWriter reads its column and page attributes). */
    public ShapeContainer currentSection;

    public int exportMode;

    public boolean insideBlock;
    public boolean suppressed;

    /** Field content is skipped (OdfFieldExporter turns it off to add a merge field's cached result). */
    public boolean skipFields;

    public boolean inHyperlink;

    /** The number of the next form control (draw:control "control{n}"). */
    public int fieldIndex;

    public int indexOffset;

    public boolean hasDatabase;
    public boolean hasMailMerge;

    /** The last paragraph whose end was written (FrameWriter.writeCellEnd). */
    public ElementContext previousCell;

    /** The list paragraphs written so far; a list's xml:id is "list" and its position here. */
    public final ListHistory lists = new ListHistory();

    public boolean suppressBreaks;
    public boolean listsDisabled;
    public boolean hasCellFlag;
    public int counter;

    /** The node written before the current one (FrameWriter reads it to continue a frame or a list). */
    public DocumentNode previousNode;

    /** The bookmark starts and ends held back to be written later (BookmarkWriter writes a deferred pair together). */
    public final java.util.ArrayList<DocumentNode> deferredNodes = new java.util.ArrayList<>();

    /** Twips as an ODF length in centimetres: 720 gives "1.27cm", 0 gives "0cm". */
    public String toLength(int twips) {
        return FormatDescriptions.formatCm(twips) + "cm";
    }

    /** Points as the same length (GraphicStyleWriter's text distance; ParagraphWriter writes it as toLength of its twips). */
    public String formatPoints(double points) {
        return toLength(GeometryUtil.toTwips(points));
    }

    /** A size in twips as a length (GraphicStyleWriter's border widths and marker sizes). */
    public String formatSize(int twips) {
        return toLength(twips);
    }

    /** A size in points as a length (OdfFieldExporter's check box size). */
    public String formatSize(double points) {
        return formatPoints(points);
    }

    /** A node at block level (NodeUtil.isBlockLevel): BookmarkWriter holds back a bookmark there. */
    public static boolean isBlockNode(DocumentNode node) {
        return NodeUtil.isBlockLevel(node);
    }

    /** A paragraph in a text frame: one with frame properties (FrameWriter's frames, ParagraphWriter's frame paragraphs). */
    public static boolean isInFrame(ElementContext paragraph) {
        return paragraph.hasFrameProperties();
    }

    /** Padding in twips as a length (GraphicStyleWriter writes fo:padding-{side} with it, as VerticalSpacing writes toLength of its padding). */
    public String formatPadding(int twips) {
        return toLength(twips);
    }

    // Stand-in: the ODF border string (colour, width, style) comes from the border writer this class does not hold.
    public String formatBorder(BorderLine line) { return null; }

    // Stand-in: the side's border attributes are written by the border writer this class does not hold.
    public void writeBorderForSide(BorderSet borders, String side) { }

    // Stand-in: the side's border line width and spacing details are written by the border writer this class does not hold.
    public void writeSideBorderDetails(BorderSet borders, String side) { }

    // Stand-in: the shared border extras (shadow, line widths) are written by the border writer this class does not hold.
    public void writeBorderExtras(BorderSet borders) { }

    // Stand-in: the side's spacing is written by the border writer this class does not hold.
    public void writeSpacing(BorderSet borders, String side) { }

    // Stand-in: the export mode's meaning (content, styles, text) is kept by the saver this class does not hold.
    public boolean isWritingContent() { return false; }

    // Stand-in: see isWritingContent.
    public boolean isWritingStyles() { return false; }

    // Stand-in: see isWritingContent.
    public boolean isWritingText() { return false; }

    // Stand-in: whether the writer is at block level is kept by the saver this class does not hold.
    public boolean isBlockLevel() { return false; }

    // Stand-in: the save options (skip hidden content) are held by the saver this class does not hold.
    public boolean skipsHidden() { return false; }

    // Stand-in: the frame's auto-width state is kept by the saver this class does not hold.
    public void beginAutoWidth() { }

    // Stand-in: element names (xml:id) are given by the saver's name table this class does not hold.
    public String getElementName(ElementContext element) { return null; }

    // Stand-in: opening a paragraph element is the paragraph writer's work.
    public void openParagraph(ElementContext paragraph, String startAtId) { }

    // Stand-in: the list styles table is held by the saver this class does not hold.
    public Object getListStyles() { return null; }

    // Stand-in: this class is the ODT saver, but its save (EditRange calls it) is not written, so nothing keeps the
    // settings; no file shows whether they are the save options (state.element, as DocumentSaver and EpubSaver keep
    // theirs) or the document's settings. Null makes GraphicStyleWriter:119 throw for a fill that is not a gradient.
    public Object getSettings() { return null; }

    // Stand-in: lazy set-up of the saver's tables, which this class does not hold.
    public void ensureInitialized() { }

    // Stand-in: the tab alignment names table is held by the saver this class does not hold.
    public Object getTabAlignNames() { return null; }

    // Stand-in: a paragraph property the paragraph writer passes on is handled by the saver this class does not hold.
    public void handleProperty(int key, String family, boolean fromParagraph, boolean fromStyle) { }

    // Stand-in: whether a node's style needs a copy is decided by the style tables this class does not hold.
    public static boolean needsStyleCopy(Node3 node, boolean style) { return false; }

    // Stand-in: an index's name comes from the saver's name table this class does not hold.
    public String buildIndexName(ElementContext paragraph) { return null; }

    // Stand-in: closing an index's bookkeeping is the saver's work.
    public void finishIndex(ElementContext paragraph, String indexName) { }

    // Stand-in: closing a cell (FrameWriter.writeCellEnd, with the paragraph's end format) is the saver's work.
    public void finishCell(ElementContext paragraph, Object endFormat) { }

    // Stand-in: the node being written is tracked by the saver this class does not hold.
    public Object currentContext() { return null; }

    // Stand-in: the saver's warning callback is not held here.
    public void reportError(String message) { }

    // Stand-in: the saver's document context is not held here.
    public Object requireContext() { return null; }
    // Stand-in: logs an export warning of the given kind with its context (OdfFieldExporter); no log is kept here.
    public void logWarning(int kind, String message, Object context) { }
    // Stand-in: the ODT save itself (EditRange picks this saver for formats 60 and 61) is not written; it writes nothing and returns null, as the other unwritten savers (DocxWriter, RtfWriter) do.
    @Override
    public SaveResult save(PlotState state) { return null; }
    /** The export options FrameWriter reads (a list style set for frames); no file sets them yet. */
    public final OdtExportOptions options = new OdtExportOptions();
}
