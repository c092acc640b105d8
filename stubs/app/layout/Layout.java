package app.layout;

/**
 * Stand-in for the engine type Layout: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null); the int-keyed get/set/has/remove family works on AttributeBase's map, the one getOwn and getValue read. The real work belongs to the engine area that owns this type.
 */
public class Layout extends AttributeBase {
    @Override public Object getEffective(int id, int flags) { return findValue(id, 0, false); }
    @Override public Object getEffectiveStrict(int id, int flags) { return findValue(id, 0, true); }
    @Override public boolean isReadOnly() { return false; }
    @Override public void applyDefaults() { }
    /** The paragraph defaults (DEFAULTS), the map getDefaultValue reads. */
    @Override public app.layout.AttributeMap getDefaultsMap() { return DEFAULTS; }
    public int styleId;
    /** w:displacedByCustomXml of a bookmark start (ElementReaders.readBookmarkStart): 0 next, 1 prev, 2 not given, as BookmarkEnd.displacedByXml. */
    public int displacement;
    public Layout() { }
    /** Stand-in: a bookmark start read for the document with its id (ElementReaders.readBookmarkStart); the attribute map keeps neither, as no file shows where. */
    public Layout(app.layout.BaseDocument document, int id) { }
    public static java.lang.Iterable<java.util.Map.Entry<Integer, Integer>> BORDER_KEYS;
    public static app.codec.CompoundItem<Integer, Object> SUPPORTED_IDS = new app.codec.CompoundItem<>();
    public static app.codec.CompoundItem<java.lang.Integer,java.lang.Integer> defaults;
    /**
     * The paragraph defaults, the value in force where neither the paragraph nor its style sets the key (ElementContext,
     * RtfElement and ParagraphStyle2 fall back to getDefaultValue). Only keys whose default a file of this repo shows:
     * 1120, the list id, 0 (ListTable.getListLevel: 0 meaning none; ListItemMarker.setList(null) sets it to 0);
     * 1110, the list level, 0 (ListTable.getListLevel: "defaulting to 0"; setList(null) sets it to 0);
     * 1000, the paragraph style id, 0 (SelectorMatcher looks a paragraph's 1000 up with fallback 0, a run's 50 with 10,
     * ByteBuffer2's default for 50);
     * 1020 alignment 0, the Booleans 1040, 1050, 1060 false, the indents 1150, 1160, 1170 0 (CssStyleBuilder.buildStyle,
     * where writeDefaults forces out the default values: it writes each only when it differs from that value, "Default
     * alignment 0"); 1560, right to left, false (CssStyleBuilder.buildStyle and ElementContext.isBidi unbox it for every
     * paragraph; StyleImporter's left-to-right writing modes set it false; ECMA-376 17.3.1.1: bidi not given is not
     * applied). Other keys have none (null).
     */
    private static final Layout DEFAULTS = new Layout();
    static {
        for (int key : new int[] {1000, 1020, 1110, 1120, 1150, 1160, 1170}) DEFAULTS.putDefault(key, 0);
        for (int key : new int[] {1040, 1050, 1060, 1560}) DEFAULTS.putDefault(key, Boolean.FALSE);
    }
    public static Object getDefaultValue(int p0) { return DEFAULTS.getOwn(p0); }
    public static int convertUnit(Integer p0) { return 0; }
    public static Object getPreset(int p0) { return null; }
    public Object applyListFormat(java.lang.Object p0) { return null; }
    public Object applyTo(app.layout.Layout p0, int[] p1) { return null; }
    public app.layout.Layout copy() { return (app.layout.Layout) duplicate(); }
    /** A copy sharing the values until either side changes, as copy (TextFormat.deepClone likewise). */
    @Override public app.layout.Layout deepClone() { return copy(); }
    @Override public app.layout.Layout deepCopy() { return copy(); }
    public Object copyFrom(app.layout.AttributeMap p0) { return null; }
    /** Puts all these attributes into target (the callers pass no filter). */
    public Object copyTo(app.layout.Layout target, Object filter) { for (int i = 0; i < getCount(); i++) target.setValue(getKey(i), getOwn(getKey(i))); return null; }
    public Object get(int p0) { return getOwn(p0); }
    public Object getAttr(int p0) { return getOwn(p0); }
    /** The attribute in force, as getEffective: the value set here, else the default (ListTable.getListLevel reads 1120 and 1110 with flags 0). */
    public java.lang.Object getAttribute(int p0, int p1) { return getEffective(p0, p1); }
    public Object getDirectProp(int p0) { return getOwn(p0); }
    public int getHangingIndent() { return 0; }
    public int getStartIndent() { return 0; }
    public Object getInt(int p0) { return null; }
    /** The left (start) indent in twips, key 1160 (ListLevelReader sets a level's here, FormattingDescriber reads it as "Indent at"). */
    public int getLeftMargin() { Object v = getOwn(1160); return v == null ? 0 : (Integer) v; }
    public void setLeftMargin(int p0) { setValue(1160, (Object) p0); }
    /** The paragraph's list id, key 1120 (0 none), as ListTable, FragmentWalker, ListItemMarker and FormattingDescriber read it. */
    public int getListId() { Object v = getOwn(1120); return v == null ? 0 : (Integer) v; }
    public void setListId(int p0) { setValue(1120, (Object) p0); }
    /** Sets the attribute under the key (ParagraphState.set, joined here). */
    public void set(int p0, int p1) { setValue(p0, (Object) p1); }
    /** The paragraph's list level, key 1110 (ListTable.getListLevel reads it beside the list id 1120). */
    public int getListLevelNumber() { Object v = getOwn(1110); return v == null ? 0 : (Integer) v; }
    /** The paragraph's numbering change, a tracked change (RevisionCollection records it as a format revision). */
    public BaseRun getNumbering() { return null; }
    public Object getProp(int p0) { return getOwn(p0); }
    public Object getPropValue(int p0) { return getOwn(p0); }
    public Object getProperty(int p0) { return getOwn(p0); }
    public int getRightMargin() { return 0; }
    public int getStyleChange() { return 0; }
    /** The paragraph style's id, key 1000 (FragmentWalker copies it as the paragraph's style reference, FormattingDescriber names it). */
    public int getStyleIndex() { Object id = getOwn(1000); return id instanceof Integer ? (Integer) id : 0; }
    public app.layout.TabStopList getTabStops() { return null; }
    /** The paragraph alignment, key 1020 (0 left, 1 centre, 2 right, 3 justified: StyleImporter, FormattingDescriber, CssStyleBuilder). */
    public int getTextAlignment() { Object v = getOwn(1020); return v == null ? 0 : (Integer) v; }
    /** The first-line indent in points: key 1170 in twips, as FormattingDescriber, CssStyleBuilder and ParagraphWriter read it. */
    public double getFirstLineIndent() { return twipsToPoints(1170); }
    /** The paragraph's margins in points, as DrawingWriter2 writes them: its left (1160) and right (1150) indents and
     *  its space before (1200) and after (1220), the keys CssStyleBuilder reads in twips (ParagraphStyle2 too for 1200 and 1220). */
    public double getMarginLeft() { return twipsToPoints(1160); }
    public double getMarginTop() { return twipsToPoints(1200); }
    public double getMarginRight() { return twipsToPoints(1150); }
    public double getMarginBottom() { return twipsToPoints(1220); }
    private double twipsToPoints(int key) { Object v = getOwn(key); return v == null ? 0 : (Integer) v / 20.0; }
    public boolean has(int p0) { return hasValue(p0); }
    public boolean hasAttribute(int p0) { return hasValue(p0); }
    public boolean hasProp(int p0) { return hasValue(p0); }
    public boolean hasProperty(int p0) { return hasValue(p0); }
    /** Drops the key and gives the value it had (remove and its twins). */
    private Object take(int key) { Object v = getOwn(key); removeValue(key); return v; }
    public boolean isInList() { return getListId() != 0; }
    public Object remove(int p0) { return take(p0); }
    public Object removeProperty(int p0) { return take(p0); }
    public Object resetIndent() { return null; }
    public Object resetProperty(int p0) { return null; }
    /** Key 1170 in twips (StyleImporter passes fo:text-indent, which ParagraphWriter writes back from 1170). */
    public Object setFirstLineIndent(int p0) { setValue(1170, (Object) p0); return null; }
    /** The first-line indent, as setFirstLineIndent. */
    public Object setFirstLine(int p0) { return setFirstLineIndent(p0); }
    public Object setInt(int p0, Object p1) { setValue(p0, p1); return null; }
    /** The int form too (FragmentWalker sets a copied paragraph's list id 1120 so), not AttributeMap's own map. */
    @Override public Object setInt(int p0, int p1) { setValue(p0, (Object) p1); return null; }
    public Object setLeftIndent(int p0) { setValue(1160, (Object) p0); return null; }
    public Object setProperty(int p0, Object p1) { setValue(p0, p1); return null; }
    public Object setRightIndent(int p0) { setValue(1150, (Object) p0); return null; }
    public Object setStyleId(java.lang.Object p0) { setValue(1000, p0); return null; }
    public Object setTextAlignment(int p0) { setValue(1020, (Object) p0); return null; }
    // The members below were the Layout stand-in's: the paragraph format under a second name
    // (ElementContext.paragraphFormat is deep-cloned and cast to it; RtfElement, Run and the paragraph
    // styles hold it), joined here.
    private int fontIfNotEmpty;
    private int lineSpacing;
    private int lineSpacingRule;
    private int localLevel;
    private app.layout.RtfElement style;
    public Object addProperty(int p0, Object p1) { return null; }
    /** A copy with its own attributes. */
    public app.layout.Layout copyValues() { return copy(); }
    public int getHeight() { return 0; }
    public int getHeightRule() { return 0; }
    public int getHorizontalAnchor() { return 0; }
    public Object getHorizontalPosition() { return null; }
    public int getLeft() { return 0; }
    public int getLeftIndent() { return getLeftMargin(); }
    public int getLevelIndex() { return getListLevelNumber(); }
    public int getOutlineLevel() { return 0; }
    /** Puts the other's attributes into these (the callers pass -1, no filter). */
    public void merge(app.layout.Layout other, int p1) { other.copyTo(this, null); }
    public int getStyleId() { return this.styleId; }
    public int getTop() { return 0; }
    public int getVerticalAnchor() { return 0; }
    public int getVerticalPosition() { return 0; }
    public int getWidth() { return 0; }
    public int getWrapType() { return 0; }
    public boolean hasShading() { return hasValue(1460); }
    /** The paragraph's border box from its side border keys (1350 top, 1360 left, 1370 bottom, 1380 right), as BorderSet takes them. */
    public app.layout.BorderSet getBorders() { app.layout.BorderSet b = new app.layout.BorderSet(); for (int key = 1350; key <= 1380; key += 10) b.handle(key, getOwn(key)); return b; }
    /** The paragraph's shading, key 1460 (as CssStyleBuilder reads it). */
    @Override public app.layout.LayoutSettings getShading() { return (app.layout.LayoutSettings) getOwn(1460); }
    /** Key 1560, the right-to-left paragraph (StyleImporter, CssStyleBuilder, ParagraphWriter). */
    public boolean isRightToLeft() { return Boolean.TRUE.equals(getOwn(1560)); }
    public boolean isSameFrame(app.layout.Layout p0) { return false; }
    public boolean isSet(int p0) { return hasValue(p0); }
    public Object removeProp(int p0) { return take(p0); }
    public Object setAlignment(int p0) { setValue(1020, (Object) p0); return null; }
    public Object setFontIfNotEmpty(int p0) { return null; }
    public Object setIntProp(int p0, int p1) { setValue(p0, p1); return null; }
    public Object setLineSpacing(int p0) { return null; }
    public Object setLineSpacingRule(int p0) { return null; }
    /** Sets the paragraph's line rule (OdfTextImporter takes a list level's). */
    // Stand-in: no file shows the key of a paragraph's line rule; nothing is stored.
    public void setLineRule(int p0) { }
    public Object setLocalLevel(int p0) { return null; }
    public Object setProperty(int p0, java.lang.Boolean p1) { setValue(p0, p1); return null; }
    @Override public Object setProperty(int p0, boolean p1) { setValue(p0, p1); return null; }
    @Override public Object setProperty(int p0, int p1) { setValue(p0, p1); return null; }
    public Object setStyle(app.layout.RtfElement p0) { return null; }
    /** The paragraph's base indent (FontSizeScaler adds it to 1160 when 1165 is set). */
    // Stand-in: no file shows its key.
    public int getBaseIndent() { return 0; }
}
