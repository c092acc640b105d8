package app.layout;

/**
 * Stand-in for the engine type XmlReader (issue 4): the reader of a WordML part, an XmlPullReader (the
 * readers hand it on as one) with the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class XmlReader extends app.codec.XmlPullReader {
    /** Text the reader gathers as it goes (SectionContentHandler appends a body-level break character to it). */
    public StringBuilder buffer = new StringBuilder();
    public int defaultRsid;
    public app.codec.ObjectList<app.layout.EmbeddedData> embeddedStack = new app.codec.ObjectList<>();
    public app.codec.ObjectList<Object> fieldStack = new app.codec.ObjectList<>();
    public String pendingFieldData;
    /** The relationships of the part being read (its ids resolve through them). */
    public app.codec.PartRelationshipList relationships;
    public XmlReader(java.lang.String p0, java.util.Map<java.lang.String,java.lang.String> p1) { super(p0, p1); }
    public app.layout.DocumentLogger logger;
    public XmlReader(app.codec.OutputSink p0, app.layout.DocumentLogger p1, int p2) { super(p0, false); this.logger = p1; }
    public XmlReader(app.codec.OutputSink p0) { super(p0, false); }
    public static double parseDouble(java.lang.String p0, int p1, Object p2) { return 0d; }
    /** An ST_OnOff attribute value: true, 1 and on are set (XmlPullReader.parseBoolean reads the first two). */
    public static boolean parseOnOff(java.lang.String p0) { return parseBoolean(p0) || p0 != null && p0.trim().equalsIgnoreCase("on"); }
    public static Object parseScale(java.lang.String p0, app.layout.ValueContext p1) { return null; }
    public java.lang.String attr(java.lang.String p0, java.lang.String p1) { return null; }
    public boolean boolAttr(java.lang.String p0, boolean p1) { return false; }
    public boolean booleanValue() { return false; }
    public Object endChildren() { return null; }
    public boolean enterElement(java.lang.String p0) { return false; }
    public boolean enterElement() { return false; }
    public java.lang.String getAttributeValue() { return null; }
    public int getIntAttr(java.lang.String p0, int p1) { return 0; }
    public int getIntAttribute(java.lang.String p0, int p1) { return 0; }
    public java.lang.String getNamespace() { return null; }
    public boolean hasAttributes() { return false; }
    public boolean hasChildren() { return false; }
    public boolean hasNext(java.lang.String p0, int p1) { return false; }
    public boolean hasNextChild() { return false; }
    public int intAttr(java.lang.String p0, int p1) { return 0; }
    public int intValue() { return 0; }
    public boolean isChild(java.lang.String p0) { return false; }
    public boolean isChildAt(java.lang.String p0, int p1) { return false; }
    public java.lang.String localName() { return null; }
    public java.lang.String lookupNamespace(java.lang.String p0) { return null; }
    public Object markStart() { return null; }
    public java.lang.String name() { return null; }
    public boolean nextChild() { return false; }
    public boolean nextChild(java.lang.String p0) { return false; }
    public boolean nextElement(java.lang.String p0) { return false; }
    public java.lang.String nextName() { return null; }
    public boolean readBoolean() { return false; }
    public Object readBorder() { return null; }
    public boolean readChild(java.lang.String p0, int p1) { return false; }
    public java.lang.String readContent() { return null; }
    public boolean readElement(java.lang.String p0) { return false; }
    public boolean readFlag() { return false; }
    public int readIndex() { return 0; }
    public int readInt() { return 0; }
    public int readIntValue() { return 0; }
    public int readLength(app.layout.ValueContext p0) { return 0; }
    /** A table width, spacing and indent as TableStyleReader reads them (the width kept under 4230, the indent under 4340). */
    public app.layout.LengthOrPercent readWidth(app.layout.ValueContext p0) { return null; }
    public app.layout.LengthOrPercent readSpacing(app.layout.ValueContext p0) { return null; }
    public int readIndent(app.layout.ValueContext p0) { return 0; }
    public boolean readNext(java.lang.String p0, int p1) { return false; }
    public Object readOnOff() { return null; }
    public Object readShading() { return null; }
    public Object readSignedMeasure() { return null; }
    public Object readSize(app.layout.ValueContext p0) { return null; }
    public String readString() { return null; }
    public char readSymbol(app.layout.TextFormat p0) { return 0; }
    public Object readToggle() { return null; }
    public Object readUnsignedMeasure() { return null; }
    public boolean readValFlag() { return false; }
    public Object report(int p0, int p1, java.lang.String p2) { return null; }
    /** Logs a warning of the given source and type, when the reader has a logger. */
    public void reportWarning(int source, int type, java.lang.String message) { if (logger != null) logger.log(new LogEntry(source, type, message)); }
    public Object reportError(int p0, int p1, java.lang.String p2) { return null; }
    public Object reportUnexpected(int p0, int p1, java.lang.Object p2) { return null; }
    public Object skipContent() { return null; }
    public Object skipElement() { return null; }
    public Object skipSubtree(boolean p0) { return null; }
    public Object skipTableElement(boolean p0) { return null; }
    public Object skipUnknown() { return null; }
    public java.lang.String value() { return null; }
    public Object warn(int p0, int p1, java.lang.String p2) { return null; }
    public Object warnUnknownAttribute(int p0, int p1, java.lang.Object p2) { return null; }
    public Object warnUnknownElement(int p0, int p1, java.lang.Object p2) { return null; }
    /** The inner markup of the current element as text (DrawingReader's extensions), its namespaces in scope collected as prefix/uri pairs. */
    public java.lang.String readText(Object owner, AttributeCollector collector) {
        java.util.Map<String, String> namespaces = new java.util.LinkedHashMap<>();
        java.lang.String xml = readInnerXml(namespaces);
        collector.attributes.addAll(namespaces.entrySet());
        return xml;
    }
    // Stand-in: a measure attribute's value read under the given measuring state; none is read here.
    public int readMeasure(MeasureContext measure) { return 0; }
}
