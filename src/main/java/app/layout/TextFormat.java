package app.layout;

/**
 * The character (run) format: the attribute map ByteBuffer2 under the name most of the engine gives it (the same
 * defaults - defaultInstance, headingKeys, tabKeys - and getPrimaryFontName2, which the stand-in only delegated to
 * ByteBuffer2). Its keyed members read and write ByteBuffer2's own entries; unset keys fall back to ByteBuffer2's
 * defaults. Members no caller shows the work of are left out.
 */
public class TextFormat extends ByteBuffer2 {
    public static Object COMPARISON_EXCLUSIONS;
    /** The keys of a math run's m:rPr that RunPropertiesWriter writes from: 700 m:lit, 710 m:nor (isHidden), 740 m:brk (getNumbering), 750 m:aln. */
    public static int[] MATH_PROPERTY_KEYS = {700, 710, 740, 750};
    public static boolean areEqual(java.lang.String p0, java.lang.String p1) { return java.util.Objects.equals(p0, p1); }
    /** The default run format's ascii font name. */
    public static java.lang.String getDefaultFontName() { return getPrimaryFontName2(); }
    public static Object lookupDefault(int p0) { return ByteBuffer2.getDefaultValue(p0); }
    @Override public Object clear() { clearValues(); return null; }
    @Override public boolean contains(int p0) { return hasValue(p0); }
    @Override public app.layout.TextFormat copy() { return (TextFormat) duplicate(); }
    public app.layout.TextFormat copyValues() { return (TextFormat) duplicate(); }
    @Override public app.layout.TextFormat deepClone() { return (TextFormat) duplicate(); }
    @Override public app.layout.TextFormat deepCopy() { return (TextFormat) duplicate(); }
    public Object findProperty(int p0) { return getValue(p0); }
    /** The key and the value set at the index, in key order (RunPropertiesWriter walks them below getCount, as CssStyleBuilder walks getKey). */
    @Override public int getKeyAt(int p0) { return getKey(p0); }
    @Override public Object getValueAt(int p0) { return getOwn(getKey(p0)); }
    @Override public Object get(int p0) { return getValue(p0); }
    public Object getAttr(int p0) { return getValue(p0); }
    /** The tracked deletion of the run (key 12, a RevisionMark of kind 1), or null. */
    public RevisionMark getDeleteId() { return (RevisionMark) getValue(12); }
    @Override public Object getDirect(int p0) { return getOwn(p0); }
    public Object getDirectAttr(int p0) { return getOwn(p0); }
    public Object getDirectProperty(int p0) { return getOwn(p0); }
    /** The font size as key 190 holds it, in half-points (ByteBuffer2.getIndent; ByteBuffer2's default 20 is 10 pt): the math layout halves it for a font in points. */
    public float getFontSize() { return getIndent(); }
    /** The tracked insertion of the run (key 14, a RevisionMark of kind 0), or null. */
    public RevisionMark getInsertId() { return (RevisionMark) getValue(14); }
    /** The run's ascii font name (key 230). */
    public String getFontName() { return getPrimaryFontName(); }
    /** The tracked changes kept on the format (keys 12 to 15), as RunPropertiesWriter and RunWriter write them. */
    public boolean hasInsertMark() { return hasInsert(); }
    public BaseRun getInsertMark() { return getInsertValue(); }
    public boolean hasDeleteMark() { return hasDelete(); }
    public BaseRun getDeleteMark() { return getDeleteValue(); }
    public boolean hasMoveFrom() { return hasMove(); }
    public boolean hasMoveFromMark() { return hasMove(); }
    public BaseRun getMoveFromMark() { return getMoveValue(); }
    public ScaledValue getMoveFromInfo() { return getSinkValue(); }
    public boolean hasMoveToMark() { return hasMoveTo(); }
    public BaseRun getMoveToMark() { return getMoveToValue(); }
    public ScaledValue getMoveToInfo() { return getSourceValue(); }
    /** The tracked change of the run's formatting (w:rPrChange). */
    public FormatRevision getRevisionInfo() { return getFormatRevision(); }
    /** The math run style (LocaleTables.mathStyles code); 2, italic, until set, the readers' default. */
    private int mathStyle = 2;
    private int mathScript;
    public int getMathStyle() { return mathStyle; }
    public void setMathStyle(int style) { this.mathStyle = style; }
    /** The math run script (LocaleTables.mathScripts code); 0, roman, until set. */
    public void setMathScript(int script) { this.mathScript = script; }
    /** A literal math run (m:lit): key 700, the flag RunPropertiesWriter writes as m:lit and the reader sets from it. */
    public boolean isLiteral() { return (Boolean) getValue(700); }
    /** The run's language (w:lang val, key 380), its East Asian language (eastAsia, 390) and its complex-script language (bidi, 340), as RunPropertyReader stores them. */
    public int getLanguageId() { return (Integer) getValue(380); }
    public int getFarEastLanguageId() { return (Integer) getValue(390); }
    public int getBidiLanguageId() { return (Integer) getValue(340); }
    /** Sets the run's language (key 380; FragmentWalker gives a paragraph mark its style's language). */
    public void setLanguage(Object language) { setValue(380, language); }
    /** The rtl toggle (key 265). */
    public boolean isRightToLeft() { return ((ColorValue2) getValue(265)).getValue(); }
    /** The run's writing direction: its rtl toggle (OdfTextImporter aligns an auto-aligned paragraph by it). */
    public boolean getDirection() { return isRightToLeft(); }
    // Stand-in: the run style's record (TocField drops the run style, key 50, when the record's kind is 85); a run
    // format holds only the style id and no file shows how it reaches the record, so an empty record (kind 0).
    public RtfElement getInfo() { return new RtfElement(); }
    // Stand-in: the run's font, whose metrics MeasuredTextElement scales its measured width by; no file shows how a run format
    // reaches its font, so an empty one (no metrics).
    public RunFont getFont() { return new RunFont(); }
    public Object getOption(int p0) { return getValue(p0); }
    @Override public Object getProperty(int p0) { return getValue(p0); }
    public int getScript() { return mathScript; }
    /** The run style's id (key 50; 10, the default character style, until set). */
    public int getStyleId() { return (Integer) getValue(50); }
    public int getStyleIndex() { return getStyleId(); }
    /** The bold and italic toggles (w:b key 60, w:i key 70, as RunPropertiesParser reads them). */
    public app.layout.ColorValue2 getBold() { return (ColorValue2) getValue(60); }
    public app.layout.ColorValue2 getItalic() { return (ColorValue2) getValue(70); }
    /** The run's text colour (w:color, key 160). */
    public app.codec.Color2 getColor() { return (app.codec.Color2) getValue(160); }
    @Override public boolean has(int p0) { return hasValue(p0); }
    public boolean hasAttr(int p0) { return hasValue(p0); }
    public boolean hasDirectAttr(int p0) { return hasValue(p0); }
    /** Whether any of the keys is set (LayoutNode3.isInlineOnly asks it of the heading keys). */
    public boolean hasAnyAttr(int[] keys) { for (int key : keys) { if (hasValue(key)) return true; } return false; }
    public boolean hasDirectProperty(int p0) { return hasValue(p0); }
    public boolean hasOwnAttr(int p0) { return hasValue(p0); }
    @Override public Object put(int p0, Object p1) { setValue(p0, p1); return null; }
    @Override public Object put(int p0, int p1) { setValue(p0, (Object) p1); return null; }
    @Override public Object remove(int p0) { Object old = getOwn(p0); removeValue(p0); return old; }
    /**
     * Carries this format's own values of the keys over into target, which holds another run's format: a key this
     * format does not set is cleared there too (RefRemapper keeps a field result run's own rtl and hidden flags).
     */
    public void remapIds(TextFormat target, int[] keys) {
        for (int key : keys) {
            Object value = getOwn(key);
            if (value != null) {
                target.setValue(key, value);
            } else {
                target.removeValue(key);
            }
        }
    }
    public Object removeAttr(int p0) { return remove(p0); }
    public Object removeProp(int p0) { return remove(p0); }
    public Object removeProperty(int p0) { return remove(p0); }
    @Override public Object set(int p0, Object p1) { setValue(p0, p1); return null; }
    public Object set(int p0, app.layout.Attribute[] p1) { setValue(p0, (Object) p1); return null; }
    public Object set(int p0, byte[] p1) { setValue(p0, (Object) p1); return null; }
    public Object set(int p0, Object[] p1) { setValue(p0, (Object) p1); return null; }
    public Object set(int p0, java.lang.Double p1) { setValue(p0, (Object) p1); return null; }
    public Object set(int p0, app.layout.ColorValue2 p1) { setValue(p0, (Object) p1); return null; }
    public Object set(int p0, int p1) { setValue(p0, (Object) p1); return null; }
    public Object setAttr(int p0, int p1) { setValue(p0, (Object) p1); return null; }
    public Object setAttr(int p0, java.lang.Boolean p1) { setValue(p0, (Object) p1); return null; }
    public void setAttr(int p0, java.lang.Object p1) { setValue(p0, p1); }
    /** One font for the whole run: the ascii, hAnsi, East Asian and complex-script font slots all take the name. */
    public void setFontName(String name) { setPrimaryFont(name); setSecondaryFont(name); setEastAsiaFont(name); setComplexFont(name); }
    public Object setProp(int p0, app.codec.Color2 p1) { setValue(p0, (Object) p1); return null; }
    @Override public Object setProperty(int p0, Object p1) { setValue(p0, p1); return null; }
    @Override public Object setProperty(int p0, int p1) { setValue(p0, (Object) p1); return null; }
    /** Whether the run's alternate run flag is set. */
    // Stand-in: no file shows the key of the flag.
    public boolean isAltRunFlagSet() { return false; }
    /** Whether the run's run flag is set. */
    // Stand-in: no file shows the key of the flag.
    public boolean isRunFlagSet() { return false; }
    /** Applies the style format to this one between the two keys given. */
    // Stand-in: no file shows what the two numbers select.
    public void applyFormat(TextFormat style, int from, int to) { }
    // Stand-in: the run's text width (BookmarkField gives a NOTEREF result the width of its note, PageWidth.fromValue);
    // no file shows the key it is kept under, so it is not kept.
    public void setWidth(Object width) { }
    /** Takes the other format's values as this format's inherited ones. */
    // Stand-in: the format keeps no parent to inherit from.
    public void inheritFrom(ByteBuffer2 parent) { }
    /**
     * The run style's id (key 50) under the name NoteNumberResolver gives it: it looks the value up in the style
     * collection with 10, the default character style, as InsertPlan does with getStyleId.
     */
    public int getListId() { return getStyleId(); }
    /** The format's kind. */
    // Stand-in: no file shows the key of the kind.
    public int getKind() { return 0; }
    /**
     * Sets the run style's index (key 50), ByteBuffer2.setColumnCount under the name OdfTextImporter gives it: a note
     * takes its reference style's index, and its mark copies it back through getColumnCount (key 50).
     */
    public void setTextRange(int range) { setColumnCount(range); }
    /** Sets the form field text input type on the format. */
    // Stand-in: no file shows the key of the value.
    public void setTextInputType(int type) { }
    // Stand-in: no file shows the key of the bullet label's shading (ListItemRenderer).
    public boolean hasBulletShading() { return false; }
    // Stand-in: no file shows the key of the bullet label's shading.
    public LabelShading getBulletShading() { return null; }
    // Stand-in: no file shows the key of the number label's shading (ListItemRenderer).
    public boolean hasNumberShading() { return false; }
    // Stand-in: no file shows the key of the number label's shading.
    public LabelShading getNumberShading() { return null; }
}
