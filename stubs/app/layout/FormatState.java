package app.layout;

/**
 * Stand-in for the engine type FormatState (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null); the add/insert/get/count family works on a real list. The real work belongs to the engine area that owns this type.
 */
public class FormatState {
    /** The items, in order. */
    private java.util.ArrayList<FormatState> items = new java.util.ArrayList<>();
    /** Set once a repeating section's bound items are numbered (SdtUpdater), so a re-entry skips them. */
    public boolean bindingApplied;
    public app.layout.TextFormat format;
    public Object style;
    public java.lang.String text;
    public FormatState(app.layout.Document2 p0, java.lang.String p1, app.layout.TextFormat p2) { this.text = p1; this.format = p2; }
    public FormatState(app.layout.Document3 p0, java.lang.String p1, app.layout.TextFormat p2) { this.text = p1; this.format = p2; }
    public FormatState(app.layout.Document3 p0, java.lang.String p1) { this(p0, p1, new app.layout.TextFormat()); }
    public Object add(app.layout.FormatState p0) { items.add(p0); return null; }
    public Object cloneNode(boolean p0) { return null; }
    public Object document() { return null; }
    public FormatState get(int p0) { return items.get(p0); }
    public int getCount() { return items.size(); }
    public app.layout.Document2 getDocument() { return null; }
    public Object getFormat() { return null; }
    public Object getNode() { return null; }
    public Object getOwnerDocument() { return null; }
    public Object getParagraph() { return null; }
    public Object getParent() { return null; }
    public Object getParentNode() { return null; }
    public app.layout.ElementContext getParentParagraph() { return null; }
    public app.layout.TextFormat getRunFormat() { return this.format; }
    public Object remove() { return null; }
    public app.layout.TextFormat resolveFormat(int p0) { return null; }
    public Object runProperties() { return null; }
    public Object setText(java.lang.String p0) { this.text = p0; return null; }
    public boolean targetsParent() { return false; }
}
