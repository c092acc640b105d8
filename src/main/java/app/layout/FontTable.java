package app.layout;

public class FontTable {
    public Object codePageId;
    public Object encoding;
    public Object exportRoundtripInfo;
    public Object fontMode;
    public Object limit;
    public Object mediaType;
    public Object prefix;
    public Object symbolFontMode;
    public Object useBase;
    public Object useBom;
    public Object useCssListStyles;
    public Object useDoctype;
    public Object useIndent;
    public Object xhtmlMode;
    public Object copy() { return null; }
    public boolean isCssOnly() { return false; }
}
