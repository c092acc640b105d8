package app.layout;

/**
 * Stand-in for the engine type Layout (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null); the int-keyed get/set/has/remove family works on a real attribute map. The real work belongs to the engine area that owns this type.
 */
public class Layout extends AttributeBase {
    @Override public Object getEffective(int id, int flags) { return findValue(id, 0, false); }
    @Override public Object getEffectiveStrict(int id, int flags) { return findValue(id, 0, true); }
    @Override public boolean isReadOnly() { return false; }
    @Override public void applyDefaults() { }
    @Override public app.layout.AttributeMap getDefaultsMap() { return null; }
    /** The attributes by key, in key order. */
    private java.util.TreeMap<Integer, Object> attrs = new java.util.TreeMap<>();
    private int firstLineIndent;
    private int leftIndent;
    private int rightIndent;
    public int styleId;
    private int textAlignment;
    public static java.lang.Iterable<java.util.Map.Entry<Integer, Integer>> BORDER_KEYS;
    public static app.codec.CompoundItem<Integer, Object> SUPPORTED_IDS = new app.codec.CompoundItem<>();
    public static app.codec.CompoundItem<java.lang.Integer,java.lang.Integer> defaults;
    public static Object getDefaultValue(int p0) { return null; }
    public static Object getPreset(int p0) { return null; }
    public Object applyListFormat(java.lang.Object p0) { return null; }
    public Object applyTo(app.layout.Layout p0, int[] p1) { return null; }
    public app.layout.Layout copy() { try { app.layout.Layout c = (app.layout.Layout) super.clone(); c.attrs = new java.util.TreeMap<>(attrs); return c; } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public Object copyFrom(app.layout.AttributeMap p0) { return null; }
    public Object copyTo(app.layout.Layout p0, Object p1) { return null; }
    public Object get(int p0) { return attrs.get(p0); }
    public Object getAttr(int p0) { return attrs.get(p0); }
    public java.lang.Object getAttribute(int p0, int p1) { return null; }
    public Object getDirectProp(int p0) { return null; }
    public int getHangingIndent() { return 0; }
    public int getStartIndent() { return 0; }
    public Object getInt(int p0) { return null; }
    private int leftMargin;
    public int getLeftMargin() { return this.leftMargin; }
    public void setLeftMargin(int p0) { this.leftMargin = p0; }
    public int getListId() { return 0; }
    public int getListLevelNumber() { return 0; }
    public Object getNumbering() { return null; }
    public Object getProp(int p0) { return null; }
    public Object getPropValue(int p0) { return null; }
    public Object getProperty(int p0) { return attrs.get(p0); }
    public Object getRevision() { return null; }
    public int getRightMargin() { return 0; }
    public int getStyleChange() { return 0; }
    public Object getStyleIndex() { return null; }
    public app.layout.TabStopList getTabStops() { return null; }
    public int getTextAlignment() { return this.textAlignment; }
    public boolean has(int p0) { return attrs.containsKey(p0); }
    public boolean hasAttribute(int p0) { return attrs.containsKey(p0); }
    public boolean hasProp(int p0) { return false; }
    public boolean hasProperty(int p0) { return attrs.containsKey(p0); }
    public boolean isInList() { return false; }
    public Object remove(int p0) { return attrs.remove(p0); }
    public Object removeProperty(int p0) { return attrs.remove(p0); }
    public Object resetIndent() { return null; }
    public Object resetProperty(int p0) { return null; }
    public Object setFirstLineIndent(int p0) { return null; }
    /** The first-line indent, as setFirstLineIndent. */
    public Object setFirstLine(int p0) { return setFirstLineIndent(p0); }
    public Object setInt(int p0, Object p1) { return null; }
    public Object setLeftIndent(int p0) { return null; }
    public Object setProperty(int p0, Object p1) { attrs.put(p0, p1); return null; }
    public Object setRightIndent(int p0) { return null; }
    public Object setStyle(java.lang.Object p0, int p1) { return null; }
    public Object setStyleId(java.lang.Object p0) { return null; }
    public Object setTextAlignment(int p0) { return null; }
}
