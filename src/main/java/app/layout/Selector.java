package app.layout;

public class Selector {
    public java.lang.String getExtensionName() { return null; }
    public int getKind() { return 0; }
    public java.lang.String getSuffix(boolean p0) { return null; }
    public java.lang.String getText() { return null; }
    public java.lang.String toCss(boolean p0) { return null; }
}
