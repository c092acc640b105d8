package app.layout;

import app.codec.ByteAccumulator;
import java.util.ArrayList;

/**
 * The document's HTML writer, as EpubSaver drives it: made with the document, the buffer its whole-document
 * page goes to (null when the options set a page limit), the HTML save options, the save state, the item list
 * and the TOC holder, then writeDocument. Like the project's other document writers (the text and Markdown
 * savers) it walks the document as a node visitor. It writes the page as the ePub cover page is written
 * (XhtmlWriter with the options: html, then body) and each paragraph as the element elementName gives its
 * style index (read as HtmlPageSplitter reads it on the same page) holding its runs' text (a bold run's in a b), and a
 * table as table, tr and td. HtmlSaver writes its format-47 page through it too. ParagraphBreakWriter
 * writes its breaks through elementWriter and styles.
 */
public class DocumentHtmlWriter extends NodeVisitor implements HtmlOutput {
    public HtmlElementWriter elementWriter;
    public final ArrayList<CssRuleSet> styles = new ArrayList<CssRuleSet>();
    public final EditRange document;
    public final ByteAccumulator stream;
    public final HtmlSaveOptions options;
    public XhtmlWriter xml;
    /** The fields whose code is being walked (from a field's start to its separator, or its end when it has none). */
    public int openFieldCodes;

    public DocumentHtmlWriter(EditRange document, ByteAccumulator stream, Object target, HtmlSaveOptions options,
            PlotState saveContext, EpubItemList items, NavContext nav) {
        this.document = document;
        this.stream = stream;
        this.options = options;
    }

    /**
     * Writes the whole document into the buffer when one was given (no page limit). The split into page items
     * (the limit set), the TOC points, the head and the styles are not shown by the files and are not written.
     */
    public void writeDocument() {
        if (stream != null) {
            xml = new XhtmlWriter(stream, options);
            xml.startRootElement("html");
            xml.writeStartElement("body");
            document.acceptVisitor(this);
            xml.writeEndElement(true);
            xml.writeEndElement(true);
            xml.finish();
        }
    }

    @Override
    public int visitParagraphStart(ElementContext paragraph) {
        xml.writeStartElement(elementName(paragraph.getParagraphStyle().getStyleIndex()));
        return 0;
    }

    @Override
    public int visitTextChunk(TextChunk chunk) {
        if (openFieldCodes > 0) return 0;
        xml.writeText(TextVisitorBase.getChunkText(chunk));
        return 0;
    }

    // A bold run (LayoutUtil.hasAttribute(run, 60), as the Markdown writer's "**" takes it) is written in a b element.
    @Override
    public int visitFormatState(FormatState run) {
        boolean bold = openFieldCodes == 0 && LayoutUtil.hasAttribute(run, 60);
        if (bold) xml.writeStartElement("b");
        visitTextChunk(run);
        if (bold) xml.writeEndElement(false);
        return 0;
    }

    // A field's code is never written, its result is (the HTML writing parts hold no link writer), as TextSerializer
    // counts the open field codes.
    @Override
    public int visitBlockFinder(BlockFinder start) { openFieldCodes++; return 0; }

    @Override
    public int visitFieldSeparator(FieldSeparator separator) { openFieldCodes--; return 0; }

    @Override
    public int visitFieldEnd(FieldEnd end) { if (!end.hasSeparator) openFieldCodes--; return 0; }

    // A table is written as a table element, each row a tr and each cell a td holding its paragraphs. The walk calls
    // visitRowEnd and visitCellEnd before a row's or cell's children, visitRowStart and visitCellStart after them, as
    // OoxmlDocumentWriter writes w:tr and w:tc.
    @Override
    public int visitTableStart(TableNode table) { xml.writeStartElement("table"); return 0; }

    @Override
    public int visitTableEnd(TableNode table) { xml.writeEndElement(true); return 0; }

    @Override
    public int visitRowEnd(ElementNode row) { xml.writeStartElement("tr"); return 0; }

    @Override
    public int visitRowStart(ElementNode row) { xml.writeEndElement(true); return 0; }

    @Override
    public int visitCellEnd(CellNode cell) { xml.writeStartElement("td"); return 0; }

    @Override
    public int visitCellStart(CellNode cell) { xml.writeEndElement(true); return 0; }

    @Override
    public int visitParagraphEnd(ElementContext paragraph) {
        xml.writeEndElement(false);
        return 0;
    }

    // The page holds the main story only: a note's or comment's paragraphs (children of the paragraph that refers
    // to them) and a header/footer story are skipped (1: the walk passes over the node's children), as a p holds no p.
    @Override
    public int visitNoteStart(NoteNode note) { return 1; }

    @Override
    public int visitAnnotationStart(Annotation comment) { return 1; }

    @Override
    public int visitListItemStart(ListItemNode headerFooter) { return 1; }

    // The element name a style index is written as. A heading style's index is its level (HtmlPageSplitter splits
    // the page before a paragraph whose style index passes DigitRange.isValid, 1-9, the outline levels,
    // up to maxHeadingLevel), written as XHTML's heading element of that level (h1-h6; XHTML has no more); any
    // other index is a "p", which CssStyleBuilder selects by its style's name when the index is not 0.
    public static String elementName(int styleIndex) { return styleIndex > 0 && styleIndex <= 6 ? "h" + styleIndex : "p"; }
}
