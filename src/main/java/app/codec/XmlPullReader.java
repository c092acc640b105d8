package app.codec;

public class XmlPullReader {
    public XmlPullReader(app.codec.OutputSink p0, boolean p1) {}
    public XmlPullReader(java.lang.String p0, Object p1) {}
    public static boolean parseBoolean(java.lang.String p0) { return false; }
    public Object advance() { return null; }
    public Object attribute(java.lang.String p0, java.lang.String p1) { return null; }
    public Object elementName() { return null; }
    public java.lang.String getAttribute(java.lang.String p0, java.lang.String p1) { return null; }
    public java.lang.String getAttributeOr(java.lang.String p0, java.lang.String p1) { return null; }
    public Object getBoolAttr(java.lang.String p0, boolean p1) { return null; }
    public Object getBooleanValue() { return null; }
    public Object getCount() { return null; }
    public double getDoubleAttr(java.lang.String p0, double p1) { return 0d; }
    public int getIntValue() { return 0; }
    public java.lang.String getLocalName() { return null; }
    public java.lang.String getName() { return null; }
    public java.lang.String getPrefix() { return null; }
    public java.lang.String getQualifiedName() { return null; }
    public java.lang.String getStringAttr(java.lang.String p0, java.lang.String p1) { return null; }
    public java.lang.String getText() { return null; }
    public java.lang.String getValue() { return null; }
    public boolean hasAttribute() { return false; }
    public boolean hasChild(java.lang.String p0, int p1) { return false; }
    public boolean hasChildNamed(java.lang.String p0, int p1) { return false; }
    public boolean hasMore() { return false; }
    public boolean hasName(java.lang.String p0) { return false; }
    public boolean hasNext() { return false; }
    public boolean hasNextNamed(java.lang.String p0) { return false; }
    public boolean isAtEnd(java.lang.String p0) { return false; }
    public boolean isEmptyElement() { return false; }
    public boolean isEndElement(java.lang.String p0) { return false; }
    public boolean isEndOf(java.lang.String p0) { return false; }
    public boolean isNamed(java.lang.String p0) { return false; }
    public boolean moveToChild(java.lang.String p0, int p1) { return false; }
    public Object moveToNextAttribute() { return null; }
    public Object next() { return null; }
    public Object nextAttribute() { return null; }
    public Object nextChild(java.lang.String p0, int p1) { return null; }
    public Object nextName() { return null; }
    public Object readNext() { return null; }
    public boolean readNextDescendant(java.lang.String p0) { return false; }
    public boolean readNextElement(java.lang.String p0, int p1) { return false; }
    public java.lang.String readOuterXml() { return null; }
    public java.lang.String readText() { return null; }
    public boolean readToChild(java.lang.String p0, int p1) { return false; }
    public Object readValue() { return null; }
    public Object reset() { return null; }
    public Object resetAttributes() { return null; }
    public Object skip() { return null; }
    public Object skipTo(java.lang.String p0, int p1) { return null; }
    public Object skipWhitespace() { return null; }
}
