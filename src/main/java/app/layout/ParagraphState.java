package app.layout;

public class ParagraphState {
    private int alignment;
    private int firstLineIndent;
    private int fontIfNotEmpty;
    private int lineSpacing;
    private int lineSpacingRule;
    private int localLevel;
    public Object getCount() { return null; }
    public Object getDefaultValue(int p0) { return null; }
    public Object getHeight() { return null; }
    public Object getHeightRule() { return null; }
    public Object getHorizontalAnchor() { return null; }
    public Object getHorizontalPosition() { return null; }
    public int getKey(int p0) { return 0; }
    public Object getLeft() { return null; }
    public Object getLevelIndex() { return null; }
    public int getListId() { return 0; }
    public Object getListLevelNumber() { return null; }
    public int getOutlineLevel() { return 0; }
    public Object getProp(int p0) { return null; }
    public Object getProperty(int p0) { return null; }
    public Object getShading() { return null; }
    public int getStyleId() { return 0; }
    public Object getTop() { return null; }
    public Object getValue(int p0) { return null; }
    public java.lang.Object getValueAt(int p0) { return null; }
    public Object getVerticalAnchor() { return null; }
    public Object getVerticalPosition() { return null; }
    public Object getWidth() { return null; }
    public Object getWrapType() { return null; }
    public boolean hasShading() { return false; }
    public boolean hasValue(int p0) { return false; }
    public boolean isRightToLeft() { return false; }
    public boolean isSameFrame(app.layout.ParagraphState p0) { return false; }
    public boolean isSet(int p0) { return false; }
    public Object removeProp(int p0) { return null; }
    public Object setAlignment(int p0) { return null; }
    public Object setFirstLineIndent(int p0) { return null; }
    public Object setFontIfNotEmpty(int p0) { return null; }
    public Object setIntProp(int p0, int p1) { return null; }
    public Object setLineSpacing(int p0) { return null; }
    public Object setLineSpacingRule(int p0) { return null; }
    public Object setLocalLevel(int p0) { return null; }
    public Object setProperty(int p0, java.lang.Boolean p1) { return null; }
    public Object setProperty(int p0, boolean p1) { return null; }
    public Object setProperty(int p0, int p1) { return null; }
}
