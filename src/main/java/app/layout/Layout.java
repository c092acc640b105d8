package app.layout;

public class Layout {
    private int firstLineIndent;
    private int leftIndent;
    private int rightIndent;
    private java.lang.Object styleId;
    private int textAlignment;
    public static Object SUPPORTED_IDS;
    public static app.codec.CompoundItem<java.lang.Integer,java.lang.Integer> defaults;
    public static Object getDefaultValue(int p0) { return null; }
    public static Object getPreset(int p0) { return null; }
    public Object applyListFormat(java.lang.Object p0) { return null; }
    public Object applyTo(app.layout.Layout p0, int[] p1) { return null; }
    public Object copy() { return null; }
    public Object copyFrom(app.layout.AttributeMap p0) { return null; }
    public Object copyTo(app.layout.Layout p0, Object p1) { return null; }
    public Object get(int p0) { return null; }
    public Object getAttr(int p0) { return null; }
    public java.lang.Object getAttribute(int p0, int p1) { return null; }
    public Object getFormatRevision() { return null; }
    public Object getHangingIndent() { return null; }
    public Object getInt(int p0) { return null; }
    public Object getLeftMargin() { return null; }
    public int getListId() { return 0; }
    public Object getListLevelNumber() { return null; }
    public Object getNumbering() { return null; }
    public Object getPropValue(int p0) { return null; }
    public Object getProperty(int p0) { return null; }
    public Object getRevision() { return null; }
    public Object getRightMargin() { return null; }
    public Object getStyleChange() { return null; }
    public Object getStyleIndex() { return null; }
    public int getTextAlignment() { return this.textAlignment; }
    public boolean has(int p0) { return false; }
    public boolean hasAttribute(int p0) { return false; }
    public boolean hasFormatRevision() { return false; }
    public boolean hasProperty(int p0) { return false; }
    public boolean isInList() { return false; }
    public boolean isTracked() { return false; }
    public Object remove(int p0) { return null; }
    public Object removeProperty(int p0) { return null; }
    public Object resetIndent() { return null; }
    public Object resetProperty(int p0) { return null; }
    public Object setFirstLineIndent(int p0) { return null; }
    public Object setInt(int p0, Object p1) { return null; }
    public Object setLeftIndent(int p0) { return null; }
    public Object setProperty(int p0, int p1) { return null; }
    public Object setRightIndent(int p0) { return null; }
    public Object setStyle(java.lang.Object p0, int p1) { return null; }
    public Object setStyleId(java.lang.Object p0) { return null; }
    public Object setTextAlignment(int p0) { return null; }
}
