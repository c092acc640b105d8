package app.layout;

public class ContentControl {
    private boolean showingPlaceholder;
    public Object attributes;
    public Object binding;
    public Object checkboxProperties;
    public Object contentFormat;
    public Object endFormat;
    public Object endMarker;
    public Object kind;
    public Object linkedStyle;
    public java.lang.String placeholder;
    public Object sdtType;
    public Object startMarker;
    public Object getAncestorOfType(int p0) { return null; }
    public Object getContainerNode() { return null; }
    public int getSdtType() { return 0; }
    public int getSlotIndex() { return 0; }
    public Object prepare() { return null; }
    public Object setBinding(java.lang.Object p0) { return null; }
    public Object setShowingPlaceholder(boolean p0) { return null; }
}
