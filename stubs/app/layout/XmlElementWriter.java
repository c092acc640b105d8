package app.layout;

import app.codec.CodePageEncoding;
import app.codec.OutputSink;

/**
 * The element writer RunPropertiesWriter writes a run's w:rPr through (DocumentView.getRange) and XamlHyperlinkHandler
 * its Hyperlink: a PropertySink (the members both call - startElement, endElement, writeAttributes, writeValue,
 * writeFlag, writeIfNotEmpty, writeBorder, writeCellStyle, formatPercent - are PropertySink's), and the part writer
 * (XmlWriter) is one, since the w:rPr goes inside the w:r RunWriter opens on it (ECMA-376 Part 1, 17.3.2.28).
 */
public class XmlElementWriter extends PropertySink {
    public XmlElementWriter(OutputSink writer, CodePageEncoding options, boolean indenting, boolean useOnOff) {
        super(writer, options, indenting, useOnOff);
    }

    /** A property element with its value (a resolved toggle's Boolean, a String, an Integer, a Color2), as writeValue writes one. */
    public final void writeProperty(String key, Object value) {
        writeValue(key, value);
    }

    // Stand-in: the revision of a run's formatting (w:rPrChange) and the change marks of a paragraph mark; not shown, nothing written.
    public Object endRunChange() { return null; }
    public Object writeRevision(java.lang.Object p0, java.lang.String p1, int p2) { return null; }
    public Object writeChangeMark(java.lang.Object p0, int p1) { return null; }
    public Object writeMoveMark(java.lang.Object p0, int p1) { return null; }
}
