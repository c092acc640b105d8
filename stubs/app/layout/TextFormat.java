package app.layout;

/**
 * Stand-in for the engine type TextFormat (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null); the int-keyed get/set/has/remove family works on a real attribute map. The real work belongs to the engine area that owns this type.
 */
public class TextFormat extends AttributeBase {
    @Override public Object getEffective(int id, int flags) { return findValue(id, 0, false); }
    @Override public Object getEffectiveStrict(int id, int flags) { return findValue(id, 0, true); }
    @Override public boolean isReadOnly() { return false; }
    @Override public void applyDefaults() { }
    @Override public app.layout.AttributeMap getDefaultsMap() { return null; }
    /** The attributes by key, in key order. */
    private java.util.TreeMap<Integer, Object> attrs = new java.util.TreeMap<>();
    private java.lang.String asianFont;
    private boolean columnLayout;
    private java.lang.String complexFont;
    private java.lang.String eastAsiaFont;
    private int flag;
    private int indent;
    private java.lang.String name;
    private java.lang.Object normalText;
    private int paddingLeft;
    private java.lang.String primaryFont;
    private java.lang.String secondaryFont;
    private int spacing;
    public static Object COMPARISON_EXCLUSIONS;
    public static int[] MATH_PROPERTY_KEYS;
    public static Object defaultInstance;
    public static int[] headingKeys;
    public static Object tabKeys;
    public static boolean areEqual(java.lang.String p0, java.lang.String p1) { return java.util.Objects.equals(p0, p1); }
    public static java.lang.String format(java.lang.String p0, java.lang.String p1) { return null; }
    public static java.lang.String format(java.lang.String p0, int p1) { return null; }
    public static java.lang.String getDefaultFontName() { return null; }
    public static java.lang.String getPrimaryFontName2() { return app.layout.ByteBuffer2.getPrimaryFontName2(); }
    public static Object lookupDefault(int p0) { return app.layout.ByteBuffer2.getDefaultValue(p0); }
    public Object applyTo(app.layout.TextFormat p0, java.lang.Object p1) { return null; }
    public Object clear() { attrs.clear(); return null; }
    public boolean contains(int p0) { return attrs.containsKey(p0); }
    public app.layout.TextFormat copy() { try { app.layout.TextFormat c = (app.layout.TextFormat) super.clone(); c.attrs = new java.util.TreeMap<>(attrs); return c; } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public Object copyFrom(app.layout.AttributeMap p0) { return null; }
    public Object copyTo(app.layout.TextFormat p0, Object p1) { return null; }
    public app.layout.TextFormat copyValues() { try { app.layout.TextFormat c = (app.layout.TextFormat) super.clone(); c.attrs = new java.util.TreeMap<>(attrs); return c; } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.layout.TextFormat deepClone() { try { app.layout.TextFormat c = (app.layout.TextFormat) super.clone(); c.attrs = new java.util.TreeMap<>(attrs); return c; } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.layout.TextFormat deepCopy() { try { app.layout.TextFormat c = (app.layout.TextFormat) super.clone(); c.attrs = new java.util.TreeMap<>(attrs); return c; } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public Object findProperty(int p0) { return attrs.get(p0); }
    public Object get(int p0) { return attrs.get(p0); }
    public Object getAt(int p0) { return new java.util.ArrayList<>(attrs.values()).get(p0); }
    public Object getAttr(int p0) { return attrs.get(p0); }
    public app.codec.Color2 getBackgroundColor() { return null; }
    /** The bold toggle (w:b, key 60, as RunPropertiesParser and RunPropertyReader store it and FormattingDescriber names it "Bold"). */
    public app.layout.ColorValue2 getBold() { return (app.layout.ColorValue2) get(60); }
    public app.layout.CellStyle getBorders() { return null; }
    public Object getBottomBorder() { return get(268); }
    public Object getBulletShading() { return null; }
    /** The text colour (w:color, key 160, as the readers store it; FormattingDescriber's "Font color"). */
    public app.codec.Color2 getColor() { return (app.codec.Color2) get(160); }
    public Object getComplexFont() { return null; }
    public int getCount() { return attrs.size(); }
    /** The tracked changes, kept under the keys AttributeBase gives them (12 deletion, 13 move from, 14 insertion, 15 move to), as RunPropertyReader and RunPropertiesParser store them. */
    public Object getDeleteId() { return get(12); }
    public Object getDeleteMark() { return get(12); }
    public Object getDirect(int p0) { return attrs.get(p0); }
    public Object getDirectAttr(int p0) { return attrs.get(p0); }
    public Object getDirectProperty(int p0) { return attrs.get(p0); }
    /** The East Asian font (w:rFonts eastAsia, key 235, a FontReference, as RunPropertiesParser.readFonts stores it). */
    public Object getEastAsiaFont() { return get(235); }
    public app.layout.Numbering getExtraProperties() { return null; }
    /** The run's ascii font name (key 230), as getPrimaryFontName. */
    public Object getFontName() { return getPrimaryFontName(); }
    /** The font size as key 190 holds it, in half-points (getIndent; the math layout, LayoutNode3, halves it for a font in points). */
    public float getFontSize() { return getIndent(); }
    public Object getInsertId() { return get(14); }
    public Object getInsertMark() { return get(14); }
    /** The italic toggle (w:i, key 70, as the readers store it and FormattingDescriber names it "Italic"). */
    public app.layout.ColorValue2 getItalic() { return (app.layout.ColorValue2) get(70); }
    public int getKey(int p0) { return new java.util.ArrayList<>(attrs.keySet()).get(p0); }
    public int getKeyAt(int p0) { return new java.util.ArrayList<>(attrs.keySet()).get(p0); }
    public Object getKind() { return null; }
    public app.layout.ElementLink getLink() { return null; }
    // Stand-in: the run format's style id (the pending TextFormat gives getStyleId, key 50 read through its defaults); this stub keeps no defaults (getDefaultsMap is null).
    public int getListId() { return 0; }
    /** The math run style (LocaleTables.mathStyles code); 2, italic, until set, the readers' default. */
    private int mathStyle = 2;
    private int mathScript;
    public int getMathStyle() { return mathStyle; }
    public void setMathStyle(int style) { this.mathStyle = style; }
    /** The math run script (LocaleTables.mathScripts code); 0, roman, until set. */
    public void setMathScript(int script) { this.mathScript = script; }
    public app.layout.ScaledValue getMoveFromInfo() { return (app.layout.ScaledValue) get(13); }
    public Object getMoveFromMark() { return get(13); }
    public app.layout.ScaledValue getMoveToInfo() { return (app.layout.ScaledValue) get(15); }
    public Object getMoveToMark() { return get(15); }
    public Object getNumberShading() { return null; }
    public Object getOption(int p0) { return attrs.get(p0); }
    public int getPageHeight() { return intAt(340); }
    public int getPageMargin() { return intAt(390); }
    /** Under ByteBuffer2's names: the run's languages, 380 w:lang val, 340 bidi, 390 eastAsia, as the readers store them (pending getLanguageId/getBidiLanguageId/getFarEastLanguageId). */
    public int getPageWidth() { return intAt(380); }
    /** The ascii font (w:rFonts ascii, key 230, a FontReference, as RunPropertiesParser.readFonts stores it). */
    public Object getPrimaryFont() { return get(230); }
    public java.lang.String getPrimaryFontName() { return get(230) == null ? null : ((app.layout.FontReference) get(230)).getName(); }
    /** An int key's value; 0, the stand-in's plain value, while the key is unset (the real type resolves defaults). */
    private int intAt(int key) { Object v = get(key); return v == null ? 0 : (Integer) v; }
    public app.layout.NumberedRun getPrimaryRun() { return null; }
    public app.layout.ScaledValue getPrimaryScale() { return null; }
    public Object getProperty(int p0) { return attrs.get(p0); }
    public Object getRevisionInfo() { return null; }
    public Object getRsidValue(int p0) { return null; }
    public int getScript() { return mathScript; }
    public Object getSecondaryFont() { return null; }
    public app.layout.NumberedRun getSecondaryRun() { return null; }
    public app.layout.ScaledValue getSecondaryScale() { return null; }
    public Object getShading() { return null; }
    /** The run style (w:rStyle, key 50, as the readers store it). */
    public Object getStyleIndex() { return get(50); }
    /** Under ByteBuffer2's names (pending's base): 265 the rtl toggle and 268 the cs toggle, as the readers store w:rtl and w:cs (TextWrapper2 takes them as the run's direction). */
    public Object getTopBorder() { return get(265); }
    public Object getValue(int p0) { return attrs.get(p0); }
    public java.lang.Object getValueAt(int p0) { return new java.util.ArrayList<>(attrs.values()).get(p0); }
    /** The character scale in percent (w:w, key 290, as the readers store it; FormattingDescriber's "Character scale"; ByteBuffer2.getZoomPercent). */
    public int getZoomPercent() { return intAt(290); }
    public boolean has(int p0) { return attrs.containsKey(p0); }
    public boolean hasAnyAttr(java.lang.Object p0) { return false; }
    public boolean hasAttr(int p0) { return attrs.containsKey(p0); }
    public boolean hasBulletShading() { return false; }
    public boolean hasDeleteMark() { return has(12); }
    public boolean hasDirectAttr(int p0) { return attrs.containsKey(p0); }
    public boolean hasDirectProperty(int p0) { return attrs.containsKey(p0); }
    public boolean hasInsertMark() { return has(14); }
    public boolean hasMoveFrom() { return has(13); }
    public boolean hasMoveFromMark() { return has(13); }
    public boolean hasMoveToMark() { return has(15); }
    public boolean hasNumberShading() { return false; }
    public boolean hasOwnAttr(int p0) { return attrs.containsKey(p0); }
    public boolean hasRsidValue(int p0) { return false; }
    public int indexOfKey(int p0) { return attrs.containsKey(p0) ? attrs.headMap(p0).size() : -1; }
    public Object inheritFrom(java.lang.Object p0) { return null; }
    public boolean isHidden() { return false; }
    public boolean isLiteral() { return false; }
    public Object mergeFrom(app.layout.TextFormat p0, int p1) { return null; }
    public Object put(int p0, Object p1) { attrs.put(p0, p1); return null; }
    public Object put(int p0, int p1) { attrs.put(p0, p1); return null; }
    public Object remove(int p0) { return attrs.remove(p0); }
    public void removeAt(int p0) { attrs.remove(new java.util.ArrayList<>(attrs.keySet()).get(p0)); }
    public Object removeAttr(int p0) { return attrs.remove(p0); }
    public Object removeProp(int p0) { return attrs.remove(p0); }
    public Object removeProperty(int p0) { return attrs.remove(p0); }
    public boolean sameAs(app.layout.TextFormat p0) { return false; }
    public Object set(int p0, Object p1) { attrs.put(p0, p1); return null; }
    public Object set(int p0, app.layout.Attribute[] p1) { attrs.put(p0, p1); return null; }
    public Object set(int p0, byte[] p1) { attrs.put(p0, p1); return null; }
    public Object set(int p0, Object[] p1) { attrs.put(p0, p1); return null; }
    public Object set(int p0, java.lang.Double p1) { attrs.put(p0, p1); return null; }
    public Object set(int p0, app.layout.ColorValue2 p1) { attrs.put(p0, p1); return null; }
    public Object set(int p0, int p1) { attrs.put(p0, p1); return null; }
    public Object setAsianFont(java.lang.String p0) { return null; }
    public Object setAttr(int p0, int p1) { attrs.put(p0, p1); return null; }
    public Object setAttr(int p0, java.lang.Boolean p1) { attrs.put(p0, p1); return null; }
    public void setAttr(int p0, java.lang.Object p1) { attrs.put(p0, p1); }
    public Object setColumnLayout(boolean p0) { return null; }
    public Object setComplexFont(java.lang.String p0) { return null; }
    public Object setEastAsiaFont(java.lang.String p0) { put(235, new app.layout.FontReference(p0)); return null; }
    public Object setFlag(int p0) { return null; }
    public Object setFlag(int p0, boolean p1, boolean p2) { return null; }
    /** As ByteBuffer2.getIndent (the same character format): the value under 190, the size in half-points. */
    public int getIndent() { return intAt(190); }
    public Object setIndent(int p0) { put(190, p0); return null; }
    public Object setName(java.lang.String p0) { return null; }
    public Object setNormalText(java.lang.Object p0) { return null; }
    /** The complex-script font size in half-points (w:szCs, key 350, as the readers store it; FormattingDescriber shows it divided by 2). */
    public Object setPaddingLeft(int p0) { put(350, p0); return null; }
    public Object setPrimaryFont(java.lang.String p0) { put(230, new app.layout.FontReference(p0)); return null; }
    public Object setProp(int p0, app.codec.Color2 p1) { attrs.put(p0, p1); return null; }
    public Object setProperty(int p0, Object p1) { attrs.put(p0, p1); return null; }
    public Object setSecondaryFont(java.lang.String p0) { return null; }
    public Object setSpacing(int p0) { return null; }
    public Object setStyle(java.lang.Object p0, int p1) { return null; }
    public Object setToggle(int p0, boolean p1, boolean p2) { return null; }
    public Object setValue(int p0, int p1) { attrs.put(p0, p1); return null; }
    public java.lang.Object valueAt(int p0) { return new java.util.ArrayList<>(attrs.values()).get(p0); }
}
