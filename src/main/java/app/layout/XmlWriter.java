package app.layout;

public class XmlWriter {
    public Object conformance;
    public Object declaration;
    public boolean rsid;
    public Object attribute(java.lang.Object p0, Object p1) { return null; }
    public Object endElement(boolean p0) { return null; }
    public Object finish() { return null; }
    public boolean isMathMode() { return false; }
    public Object startElement(java.lang.String p0) { return null; }
    public Object writeAngle(Object p0, java.lang.Object p1) { return null; }
    public Object writeAttribute(java.lang.String p0, java.lang.String p1) { return null; }
    public Object writeDetail(java.lang.String p0) { return null; }
    public Object writeElementValue(java.lang.Object p0, java.lang.String p1, java.lang.Object p2) { return null; }
    public Object writeElementValue(java.lang.Object p0, java.lang.String p1, java.lang.String p2) { return null; }
    public Object writeEmptyElement(app.layout.AffineMatrix p0, Object p1, java.lang.String p2, boolean p3) { return null; }
    public Object writeFlag(boolean p0) { return null; }
    public Object writeIfNotEmpty(java.lang.String p0, java.lang.String p1) { return null; }
    public Object writeIntAttribute(java.lang.String p0, int p1) { return null; }
    public Object writeIntElement(java.lang.String p0, java.lang.Integer p1) { return null; }
    public Object writeLeaf(java.lang.Object p0, java.lang.String p1, java.lang.Object p2) { return null; }
    public Object writeName(java.lang.String p0) { return null; }
    public Object writeOptionalAttribute(java.lang.String p0, java.lang.String p1) { return null; }
    public Object writeStartElement(java.lang.String p0) { return null; }
    public Object writeText(java.lang.String p0) { return null; }
    public Object writeUnicodeText(java.lang.String p0) { return null; }
    public Object writeValue(java.lang.Object p0, Object p1) { return null; }
}
