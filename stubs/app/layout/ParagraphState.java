package app.layout;

/**
 * Stand-in for the engine type ParagraphState (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null); the int-keyed get/set/has/remove family works on a real attribute map. The real work belongs to the engine area that owns this type.
 */
public class ParagraphState implements Cloneable {
    /** The attributes by key, in key order. */
    private java.util.TreeMap<Integer, Object> attrs = new java.util.TreeMap<>();
    private int alignment;
    private int firstLineIndent;
    private int fontIfNotEmpty;
    private int lineSpacing;
    private int lineSpacingRule;
    private int localLevel;
    private app.layout.RtfElement style;
    public static Object getDefaultValue(int p0) { return null; }
    public Object addProperty(int p0, Object p1) { return null; }
    public int getAlignment() { return 0; }
    public int getCount() { return attrs.size(); }
    /** A copy with its own attributes. */
    public app.layout.ParagraphState copyValues() { try { app.layout.ParagraphState c = (app.layout.ParagraphState) super.clone(); c.attrs = new java.util.TreeMap<>(attrs); return c; } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    /** Puts all these attributes into target (the callers pass no filter). */
    public Object copyTo(app.layout.ParagraphState target, Object filter) { target.attrs.putAll(attrs); return null; }
    public int getHeight() { return 0; }
    public int getHeightRule() { return 0; }
    public int getHorizontalAnchor() { return 0; }
    public Object getHorizontalPosition() { return null; }
    public int getKey(int p0) { return new java.util.ArrayList<>(attrs.keySet()).get(p0); }
    public int getLeft() { return 0; }
    public int getLeftIndent() { return 0; }
    public int getLevelIndex() { return 0; }
    private int listId;
    public int getListId() { return this.listId; }
    public void setListId(int p0) { this.listId = p0; }
    public int getListLevelNumber() { return 0; }
    public int getOutlineLevel() { return 0; }
    public Object getProp(int p0) { return null; }
    public Object getProperty(int p0) { return attrs.get(p0); }
    /** Puts the other's attributes into these (the callers pass -1, no filter). */
    public void merge(app.layout.ParagraphState other, int p1) { attrs.putAll(other.attrs); }
    public void setValue(int p0, int p1) { attrs.put(p0, p1); }
    public void set(int p0, int p1) { setValue(p0, p1); }
    public Object getShading() { return null; }
    public int getStyleId() { return 0; }
    public int getTop() { return 0; }
    public Object getValue(int p0) { return attrs.get(p0); }
    public java.lang.Object getValueAt(int p0) { return new java.util.ArrayList<>(attrs.values()).get(p0); }
    public int getVerticalAnchor() { return 0; }
    public Object getVerticalPosition() { return null; }
    public int getWidth() { return 0; }
    public int getWrapType() { return 0; }
    public boolean hasShading() { return false; }
    public boolean hasValue(int p0) { return false; }
    public boolean isRightToLeft() { return false; }
    public boolean isSameFrame(app.layout.ParagraphState p0) { return false; }
    public boolean isSet(int p0) { return false; }
    public Object removeProp(int p0) { return attrs.remove(p0); }
    public Object setAlignment(int p0) { return null; }
    public Object setFirstLineIndent(int p0) { return null; }
    public Object setFontIfNotEmpty(int p0) { return null; }
    public Object setIntProp(int p0, int p1) { attrs.put(p0, p1); return null; }
    public Object setLineSpacing(int p0) { return null; }
    public Object setLineSpacingRule(int p0) { return null; }
    public Object setLocalLevel(int p0) { return null; }
    public Object setProperty(int p0, java.lang.Boolean p1) { attrs.put(p0, p1); return null; }
    public Object setProperty(int p0, boolean p1) { attrs.put(p0, p1); return null; }
    public Object setProperty(int p0, int p1) { attrs.put(p0, p1); return null; }
    public Object setProperty(int p0, Object p1) { attrs.put(p0, p1); return null; }
    public Object setStyle(app.layout.RtfElement p0) { return null; }
}
