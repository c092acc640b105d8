package app.layout;

/**
 * Stand-in for the engine type XmlWriter (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class XmlWriter implements app.codec.XmlOutput {
    /** 2 writes Strict OOXML (the purl.oclc.org namespaces). */
    public int conformance;
    public Declaration declaration = new Declaration();
    public Object header;
    /** The package part the writer writes into. */
    public app.codec.XmlNode part;

    /** The XML declaration of the part: its standalone value, quoted ("\"yes\""), or null for none. */
    public static class Declaration {
        public String standalone;
        public void setStandalone(String standalone) { this.standalone = standalone; }
    }

    public XmlWriter() {}

    public XmlWriter(app.codec.XmlNode part, boolean p1, int conformance, app.layout.DocumentLogger logger) {
        this.part = part;
        this.conformance = conformance;
    }
    public boolean rsid;
    public Object angleAttribute(java.lang.String p0, java.lang.Object p1) { return null; }
    public Object attribute(java.lang.Object p0, Object p1) { return null; }
    public Object writeAttributeUnlessDefault(java.lang.String p0, java.lang.String p1, java.lang.String p2) { return null; }
    public void close() {}
    public void flush() {}
    public Object doubleAttribute(Object p0, java.lang.Double p1) { return null; }
    public void endElement(boolean p0) {}
    public boolean isMathMode() { return false; }
    public void startElement(java.lang.String p0) {}
    public Object writeAngle(Object p0, java.lang.Object p1) { return null; }
    public void writeAttribute(java.lang.String p0, java.lang.String p1) {}
    public Object writeAttribute(java.lang.String p0, java.lang.Object p1) { return null; }
    public Object writeBooleanAttr(java.lang.String p0, boolean p1) { return null; }
    public Object writeElement(java.lang.String p0, java.lang.Object[] p1) { return null; }
    public Object writeElementWith(java.lang.String p0, java.lang.Object... p1) { return null; }
    public Object writeEmptyElement(app.layout.AffineMatrix p0, Object p1, java.lang.String p2, boolean p3) { return null; }
    public Object writeFlagAttribute(java.lang.String p0, java.lang.Object p1) { return null; }
    /** The element with the one attribute (a double); true as it is then open, for the caller to end. */
    public boolean writeFlagElement(String name, String attr, double value) { return writeAttributes(name, attr, app.codec.AlignmentUtil.formatDouble(value)); }
    public Object writeIfNotEmpty(java.lang.String p0, java.lang.String p1) { return null; }
    public Object writeIntAttr(java.lang.String p0, int p1) { return null; }
    public Object writeIntElement(java.lang.String p0, java.lang.Integer p1) { return null; }
    public Object writeLeaf(java.lang.Object p0, java.lang.String p1, java.lang.Object p2) { return null; }
    /** An a:pt element with the point's x and y. */
    public void writePoint(app.layout.EndPoint p0) { startElement("a:pt"); writeAttribute("x", p0.x); writeAttribute("y", p0.y); endElement(false); }
    public void writeText(java.lang.String p0) {}
    /** As PropertySink.writeDoubleValue, which the real writer extends. */
    public final void writeDoubleValue(String key, double value) { writeAttribute(key, app.codec.AlignmentUtil.formatDouble(value)); }
    /** As PropertySink.writeBoolAttr ("true"/"false": this writer does not use on/off). */
    public void writeBoolAttr(String key, boolean value) { writeAttribute(key, value ? "true" : "false"); }
    /** As PropertySink.writeIfDifferent: a only when it differs from b and has text. */
    public final void writeIfDifferent(String key, String a, String b) { if (!app.codec.MessageFormatter.areEqual(a, b)) writeIfNotEmpty(key, a); }
    /** As PropertySink.writeAttributes: opens the element with the pairs when a value is present (not null or ""). */
    public final boolean writeAttributes(String name, Object... pairs) {
        boolean hasValue = false;
        for (int i = 1; i < pairs.length; i += 2) hasValue |= pairs[i] != null && !"".equals(pairs[i]);
        if (!hasValue) return false;
        startElement(name);
        for (int i = 0; i + 1 < pairs.length; i += 2) writeAttribute((String) pairs[i], pairs[i + 1]);
        return true;
    }
    /** As MarkupWriter.writeElementValue: the element with the text (none for null). */
    public final void writeElementValue(String name, String text) { startElement(name); writeText(text); endElement(false); }
    /** As MarkupWriter.writeElement: the element with the text, nothing at all when it has no text. */
    public final void writeElement(String name, String text) { if (app.codec.StringUtil.hasText(text)) writeElementValue(name, text); }
    public Object writeOptionalElement(java.lang.String p0, java.lang.String p1) { return null; }
    public Object writeValue(java.lang.Object p0, Object p1) { return null; }
}
