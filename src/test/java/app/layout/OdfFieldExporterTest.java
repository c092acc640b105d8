package app.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OdfFieldExporterTest {
    // The ODT save (OdtExportContext.save) hands its OdfFieldExporter hyperlinks alone, so a page reference is exported directly.
    @Test
    public void aPageRefFieldIsWrittenAsAPageReferenceToItsBookmark() {
        OdtExportContext context = new OdtExportContext();
        StringBuilder xml = new StringBuilder();
        context.writer = new OdfXmlWriter() {
            public void startElement(String name) { }
            public void writeText(String text) { xml.append(text); }
            public void endElement(boolean selfClose) { }
            public void writeAttribute(String name, String value) { xml.append(' ').append(name).append("=\"").append(value).append('"'); }
            public void writeMarkup(String markup, boolean indented) { xml.append(markup); }
            public void beginTag(String name) { xml.append('<').append(name); }
            public void endTag(String name) { xml.append("</").append(name).append('>'); }
        };
        OdfFieldExporter exporter = new OdfFieldExporter(context);
        exporter.fieldCode = " PAGEREF _Ref1 \\h ";
        exporter.exportField(new BlockFinder(new EditRange(false), new TextFormat(), 37));
        // ODF 1.2 7.7.6: a reference to a bookmark's page
        assertEquals("<text:bookmark-ref text:reference-format=\"page\" text:ref-name=\"_Ref1\">", xml.toString());
    }
}
