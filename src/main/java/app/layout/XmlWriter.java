package app.layout;

import app.codec.CodePageEncoding;
import app.codec.JsonFormattable;
import app.codec.XmlNode;

/**
 * The writer of one package part (DocumentSaver.createPart makes it for the part it adds): the PropertySink
 * writing into the part's stream as UTF-8, booleans as "true"/"false", with the part's conformance (2 Strict) and
 * the XML declaration written before the root element. isMathMode keeps the stand-in's plain body: nothing in
 * the files switches it.
 */
public class XmlWriter extends XmlElementWriter {
    /** 2 writes Strict OOXML (the purl.oclc.org namespaces). */
    public int conformance;
    public Declaration declaration = new Declaration();
    /** The package part the writer writes into. */
    public XmlNode part;
    /** The w:rsidR of the paragraph being written: a run writes its own only when it differs. */
    public String rsid;
    private boolean declared;

    /** The XML declaration of the part: its standalone value, quoted ("\"yes\""), or null for none. */
    public static class Declaration {
        public String standalone;
        public void setStandalone(String standalone) { this.standalone = standalone; }
    }

    public XmlWriter(XmlNode part, boolean indenting, int conformance, DocumentLogger logger) {
        super(part.stream, CodePageEncoding.getUtf8(), indenting, false);
        this.part = part;
        this.conformance = conformance;
    }

    /** The declaration goes before the root element, with the standalone value set by then. */
    @Override
    public void onElementOpening(String name) {
        if (!this.declared) {
            this.declared = true;
            this.writer.emitRaw(this.declaration.standalone);
        }
    }

    /** Whether runs are written as OMML math runs (m:r, m:t). */
    public boolean isMathMode() {
        return false;
    }

    /** An a:pt element with the point's x and y. */
    public final void writePoint(EndPoint point) {
        startElement("a:pt");
        writeAttribute("x", point.x);
        writeAttribute("y", point.y);
        endElement(false);
    }

    /**
     * A relative rectangle element (srcRect, fillToRect, tileRect) under the prefix: left, top, right and bottom
     * (the matrix's scaleX, scaleY, skewX, skewY, fractions of the size) as percentages, its attributes under
     * the element's prefix; selfClose is handed to endElement.
     */
    public final void writeEmptyElement(AffineMatrix rect, String prefix, String name, boolean selfClose) {
        boolean strict = this.conformance == 2;
        startElement(prefix + ":" + name);
        writeAttribute(DrawingNamespaces.qualify(prefix, "l"), ColorStopUtil.formatPercent(rect.scaleX, strict));
        writeAttribute(DrawingNamespaces.qualify(prefix, "t"), ColorStopUtil.formatPercent(rect.scaleY, strict));
        writeAttribute(DrawingNamespaces.qualify(prefix, "r"), ColorStopUtil.formatPercent(rect.skewX, strict));
        writeAttribute(DrawingNamespaces.qualify(prefix, "b"), ColorStopUtil.formatPercent(rect.skewY, strict));
        endElement(selfClose);
    }

    /**
     * Opens the tracked insertion or deletion around the run (w:ins for kind 0, w:del for kind 1, as RunPropertyReader
     * reads them) with its id, author and date; the run's end closes it.
     */
    public final void writeTrackChange(RevisionMark mark, int id) {
        writeMoveRange(mark.kind == 0 ? "w:ins" : "w:del", id, mark.author, mark.date);
    }

    /** Opens the move range (w:moveFrom, w:moveTo) around the run with its id, author and date; the run's end closes it. */
    public final void writeMoveRange(String name, int id, String author, JsonFormattable date) {
        startElement(name);
        writeIntAttr("w:id", id);
        writeAttribute("w:author", author);
        writeAttribute("w:date", date);
    }
}
