package app.layout;

import app.codec.ByteAccumulator;
import app.codec.MarkupWriter;

/**
 * An XHTML page written with the HTML save options (their encoding, and indenting when useIndent is set), as the
 * ePub cover page is: startRootElement writes the XML declaration, the XHTML 1.1 document type when the options
 * ask for one (useDoctype) and opens the root element in the XHTML namespace; the elements are written as on the
 * other ePub files (XmlWriterBase); finish closes what is still open and hands the text to the buffer.
 */
public final class XhtmlWriter extends MarkupWriter {
    public final HtmlSaveOptions options;

    public XhtmlWriter(ByteAccumulator output, HtmlSaveOptions options) {
        super(output, options.encoding, options.useIndent);
        this.options = options;
    }

    public final void startRootElement(String name) {
        flush();
        if (options.useDoctype) {
            writeRawText("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.1//EN\" \"http://www.w3.org/TR/xhtml11/DTD/xhtml11.dtd\">");
        }
        startElement(name);
        writeAttribute("xmlns", "http://www.w3.org/1999/xhtml");
    }

    public final void writeStartElement(String name) {
        startElement(name);
    }

    public final void writeEndElement(boolean hasContent) {
        endElement(hasContent);
    }

    public final void finish() {
        close();
    }
}
