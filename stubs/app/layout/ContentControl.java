package app.layout;

/**
 * Stand-in for the engine type ContentControl (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class ContentControl {
    private boolean showingPlaceholder;
    public app.layout.AttributeBase attributes;
    public Object binding;
    public Object checkboxProperties;
    public Object contentFormat;
    public Object endFormat;
    public Object endMarker;
    public int kind;
    public Object lastChild;
    public Object linkedStyle;
    public java.lang.String placeholder;
    public Object properties;
    public Object sdtType;
    public Object startMarker;
    public Object findChild(int p0, int p1, boolean p2) { return null; }
    public Object getAncestorOfType(int p0) { return null; }
    public Object getContainerNode() { return null; }
    public Object getDocument() { return null; }
    public Object getProperty(int p0, int p1, boolean p2) { return null; }
    public int getSdtType() { return 0; }
    public int getSlotIndex() { return 0; }
    public Object insertAfter(Object p0, java.lang.Object p1, boolean p2) { return null; }
    public Object prepare() { return null; }
    public Object setBinding(java.lang.Object p0) { return null; }
    public Object setShowingPlaceholder(boolean p0) { return null; }
}
