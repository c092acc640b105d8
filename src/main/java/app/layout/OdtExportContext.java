package app.layout;

import app.codec.GeometryUtil;

/**
 * The state of one ODF text export (OdtExportContextHolder holds it): the XML writer the exporters write to and the
 * flags and counters they read and set. It is also the ODT saver itself (EditRange's OdfExporter):
 * FrameWriter, ParagraphWriter and StyleNames take it as their exporter.
 */
public class OdtExportContext implements FormatSaver {
    public OdfXmlWriter writer;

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
    public static boolean needsStyleCopy(ParagraphAttributeSource node, boolean style) { return false; }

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
    /**
     * The ODT save (EditRange picks this saver for formats 60 and 61): the package of the mimetype and content.xml
     * (ODF 1.2 part 3: META-INF/manifest.xml names the parts) through ZipArchive, as EpubSaver writes its package.
     * content.xml holds office:automatic-styles (each paragraph's style of its direct properties, as
     * ParagraphWriter.writeParagraph writes them, and a bold run's text style) and office:body's office:text: each
     * paragraph a text:p of its style, a heading style's paragraph (style index 1-9, its level, as DocumentHtmlWriter reads it) a
     * text:h of that outline level, a bold run a text:span of its style, other runs their text, each table a table:table of table:table-row of table:table-cell.
     * A field writes its result, never its code; a hyperlink's result is in the text:a OdfFieldExporter writes.
     * Only the main story is written; styles.xml, meta.xml and settings.xml are not.
     */
    @Override
    public SaveResult save(PlotState state) throws java.io.IOException {
        context = new ExportRequest(state.context, state.drawer, state.name, state.element);
        app.codec.ByteAccumulator styles = new app.codec.ByteAccumulator(0), body = new app.codec.ByteAccumulator(0);
        app.codec.MarkupWriter styleXml = new app.codec.MarkupWriter(styles, app.codec.CodePageEncoding.getUtf8(), false);
        app.codec.MarkupWriter bodyXml = new app.codec.MarkupWriter(body, app.codec.CodePageEncoding.getUtf8(), false);
        int[] count = new int[1];
        // The exporters write the automatic styles: a paragraph's properties through ParagraphWriter.
        // OdfFieldExporter writes a hyperlink's text:a through the same writer, to the body (to[0]).
        app.codec.MarkupWriter[] to = {styleXml};
        writer = new OdfXmlWriter() {
            @Override public void startElement(String name) { to[0].startElement(name); }
            @Override public void writeText(String text) { to[0].writeText(text); }
            @Override public void endElement(boolean selfClose) { to[0].endElement(selfClose); }
            @Override public void writeAttribute(String name, String value) { to[0].writeAttribute(name, value); }
            // ">" closes the start tag, which MarkupWriter does at the element's first content.
            @Override public void writeMarkup(String markup, boolean indented) { if ("/>".equals(markup)) to[0].endElement(true); }
            @Override public void beginTag(String name) { to[0].startElement(name); }
            @Override public void endTag(String name) { to[0].endElement(false); }
        };
        ParagraphWriter paragraphs = new ParagraphWriter(this);
        OdfFieldExporter fields = new OdfFieldExporter(this);
        StringBuilder[] code = new StringBuilder[1];
        state.context.acceptVisitor(new NodeVisitor() {
            @Override public int visitParagraphStart(ElementContext paragraph) {
                String style = "P" + ++count[0];
                styleXml.startElement("style:style");
                styleXml.writeAttribute("style:name", style);
                styleXml.writeAttribute("style:family", "paragraph");
                currentSection = paragraph.getShapeItem();
                paragraphs.writeParagraph(paragraph, paragraph.paragraphFormat, false);
                styleXml.endElement(true);
                int level = paragraph.getParagraphStyle().getStyleIndex();
                bodyXml.startElement(level > 0 && level <= 9 ? "text:h" : "text:p");
                bodyXml.writeAttribute("text:style-name", style);
                if (level > 0 && level <= 9) bodyXml.writeAttribute("text:outline-level", Integer.toString(level));
                return 0;
            }
            @Override public int visitParagraphEnd(ElementContext paragraph) { bodyXml.endElement(false); return 0; }
            @Override public int visitTextChunk(TextChunk chunk) {
                if (code[0] != null) { code[0].append(TextVisitorBase.getChunkText(chunk)); return 0; }
                boolean bold = chunk instanceof FormatState && LayoutUtil.hasAttribute((FormatState) chunk, 60);
                if (bold) {
                    String style = "T" + ++count[0];
                    styleXml.startElement("style:style");
                    styleXml.writeAttribute("style:name", style);
                    styleXml.writeAttribute("style:family", "text");
                    styleXml.startElement("style:text-properties");
                    styleXml.writeAttribute("fo:font-weight", "bold");
                    styleXml.endElement(true);
                    styleXml.endElement(true);
                    bodyXml.startElement("text:span");
                    bodyXml.writeAttribute("text:style-name", style);
                }
                bodyXml.writeText(TextVisitorBase.getChunkText(chunk));
                if (bold) bodyXml.endElement(false);
                return 0;
            }
            // A field's code (its runs from its start to its separator) is never written as text. At the separator a
            // HYPERLINK's code goes to OdfFieldExporter, which opens text:a (when its address resolves) around the
            // result; the field's end closes it. Any other field writes its result alone.
            @Override public int visitBlockFinder(BlockFinder start) { code[0] = new StringBuilder(); return 0; }
            @Override public int visitFieldSeparator(FieldSeparator separator) {
                if (separator.fieldType == 88) {
                    int depth = bodyXml.depth;
                    fields.fieldCode = code[0].toString();
                    to[0] = bodyXml;
                    fields.exportField(separator);
                    to[0] = styleXml;
                    inHyperlink = bodyXml.depth > depth;
                }
                code[0] = null;
                return 0;
            }
            @Override public int visitFieldEnd(FieldEnd end) {
                if (end.fieldType == 88 && inHyperlink) {
                    bodyXml.endElement(false);
                    inHyperlink = false;
                }
                code[0] = null;
                return 0;
            }
            // Rows and cells are visited as ElementNode and CellNode call them: visitRowEnd/visitCellEnd first.
            @Override public int visitTableStart(TableNode table) { bodyXml.startElement("table:table"); return 0; }
            @Override public int visitTableEnd(TableNode table) { bodyXml.endElement(false); return 0; }
            @Override public int visitRowEnd(ElementNode row) { bodyXml.startElement("table:table-row"); return 0; }
            @Override public int visitRowStart(ElementNode row) { bodyXml.endElement(false); return 0; }
            @Override public int visitCellEnd(CellNode cell) { bodyXml.startElement("table:table-cell"); return 0; }
            @Override public int visitCellStart(CellNode cell) { bodyXml.endElement(false); return 0; }
            @Override public int visitNoteStart(NoteNode note) { return 1; }
            @Override public int visitAnnotationStart(Annotation comment) { return 1; }
            @Override public int visitListItemStart(ListItemNode headerFooter) { return 1; }
        });
        styleXml.close();
        bodyXml.close();
        String office = "urn:oasis:names:tc:opendocument:xmlns:";
        String content = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><office:document-content xmlns:office=\"" + office + "office:1.0\""
                + " xmlns:style=\"" + office + "style:1.0\" xmlns:text=\"" + office + "text:1.0\" xmlns:table=\"" + office + "table:1.0\""
                + " xmlns:xlink=\"http://www.w3.org/1999/xlink\""
                + " xmlns:fo=\"" + office + "xsl-fo-compatible:1.0\" office:version=\"1.2\"><office:automatic-styles>"
                + new String(styles.toArray(), java.nio.charset.StandardCharsets.UTF_8) + "</office:automatic-styles><office:body><office:text>"
                + new String(body.toArray(), java.nio.charset.StandardCharsets.UTF_8) + "</office:text></office:body></office:document-content>";
        String type = "application/vnd.oasis.opendocument.text";
        String manifest = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><manifest:manifest xmlns:manifest=\"" + office + "manifest:1.0\" manifest:version=\"1.2\">"
                + "<manifest:file-entry manifest:full-path=\"/\" manifest:media-type=\"" + type + "\"/>"
                + "<manifest:file-entry manifest:full-path=\"content.xml\" manifest:media-type=\"text/xml\"/></manifest:manifest>";
        ZipArchive zip = new ZipArchive();
        zip.archive.writeBytes(new ZipFileEntry("content.xml", content.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        zip.archive.writeBytes(new ZipFileEntry("META-INF/manifest.xml", manifest.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        zip.writeFile(state.drawer, type, null);
        return new SaveResult(type);
    }

    /** The export options FrameWriter reads (a list style set for frames); no file sets them yet. */
    public final OdtExportOptions options = new OdtExportOptions();
}
