package app.layout;

/**
 * Stand-in for the engine type XmlElementWriter (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class XmlElementWriter {
    public static String formatPercent(int p0) { return null; }
    public Object endElement(boolean p0) { return null; }
    public Object endRunChange() { return null; }
    public Object startElement(java.lang.String p0) { return null; }
    public Object writeAttribute(java.lang.String p0, java.lang.Object p1) { return null; }
    /** As PropertySink.writeAttributes: opens the element with the pairs when a value is present (not null or ""). */
    public boolean writeAttributes(String name, Object... pairs) {
        boolean hasValue = false;
        for (int i = 1; i < pairs.length; i += 2) hasValue |= pairs[i] != null && !"".equals(pairs[i]);
        if (!hasValue) return false;
        startElement(name);
        for (int i = 0; i + 1 < pairs.length; i += 2) writeAttribute((String) pairs[i], pairs[i + 1]);
        return true;
    }
    public Object writeBorder(java.lang.String p0, Object p1) { return null; }
    public Object writeCellStyle(Object p0) { return null; }
    public Object writeChangeMark(java.lang.Object p0, int p1) { return null; }
    public Object writeFlag(java.lang.String p0, java.lang.Boolean p1) { return null; }
    public Object writeFlag(java.lang.String p0, boolean p1) { return null; }
    public Object writeIfNotEmpty(java.lang.String p0, java.lang.String p1) { return null; }
    /** Writes "x,y" (an unset part left empty) under the name; nothing when both parts are unset. */
    public Object writeCoordinatePair(java.lang.String name, java.lang.String x, java.lang.String y) { return x == null && y == null ? null : writeIfNotEmpty(name, (x == null ? "" : x) + "," + (y == null ? "" : y)); }
    public Object writeIntVal(java.lang.String p0, int p1) { return null; }
    public Object writeMoveMark(java.lang.Object p0, int p1) { return null; }
    public Object writeProperty(java.lang.String p0, java.lang.Object p1) { return null; }
    public Object writeProperty(java.lang.String p0, java.lang.String p1) { return null; }
    public Object writeRevision(java.lang.Object p0, java.lang.String p1, int p2) { return null; }
    public Object writeValAttr(java.lang.String p0, java.lang.String p1) { return null; }
    public Object writeValue(java.lang.String p0, java.lang.String p1) { return null; }
}
