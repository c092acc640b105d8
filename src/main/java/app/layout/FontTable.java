package app.layout;

public class FontTable implements Cloneable {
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
    public app.layout.FontTable copy() { try { return (app.layout.FontTable) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public boolean isCssOnly() { return false; }
}
