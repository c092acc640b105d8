package app.layout;

/**
 * The character (run) format: the attribute map ByteBuffer2 under the name most of the engine gives it (the same
 * defaults - defaultInstance, headingKeys, tabKeys - and getPrimaryFontName2, which the stand-in only delegated to
 * ByteBuffer2). Its keyed members read and write ByteBuffer2's own entries; unset keys fall back to ByteBuffer2's
 * defaults. This is the real type behind the stand-in stubs/app/layout/TextFormat.java and replaces it when the
 * group lands (delete the stub, move this file to src/main/java/app/layout/). Members not worked out yet keep the
 * stand-in's plain bodies (false, 0, null).
 */
public class TextFormat extends ByteBuffer2 {
    public static Object COMPARISON_EXCLUSIONS;
    public static int[] MATH_PROPERTY_KEYS;
    public static boolean areEqual(java.lang.String p0, java.lang.String p1) { return java.util.Objects.equals(p0, p1); }
    public static java.lang.String format(java.lang.String p0, java.lang.String p1) { return null; }
    public static java.lang.String format(java.lang.String p0, int p1) { return null; }
    public static java.lang.String getDefaultFontName() { return null; }
    public static Object lookupDefault(int p0) { return ByteBuffer2.getDefaultValue(p0); }
    public Object applyTo(app.layout.TextFormat p0, java.lang.Object p1) { return null; }
    @Override public Object clear() { clearValues(); return null; }
    @Override public boolean contains(int p0) { return hasValue(p0); }
    @Override public app.layout.TextFormat copy() { return (TextFormat) duplicate(); }
    public Object copyFrom(app.layout.AttributeMap p0) { return null; }
    public Object copyTo(app.layout.TextFormat p0, Object p1) { return null; }
    public app.layout.TextFormat copyValues() { return (TextFormat) duplicate(); }
    @Override public app.layout.TextFormat deepClone() { return (TextFormat) duplicate(); }
    @Override public app.layout.TextFormat deepCopy() { return (TextFormat) duplicate(); }
    public Object findProperty(int p0) { return getValue(p0); }
    @Override public Object get(int p0) { return getValue(p0); }
    public Object getAttr(int p0) { return getValue(p0); }
    public app.layout.ColorValue2 getBold() { return null; }
    public Object getBulletShading() { return null; }
    public app.codec.Color2 getColor() { return null; }
    /** The tracked deletion of the run (key 12, a RevisionMark of kind 1), or null. */
    public RevisionMark getDeleteId() { return (RevisionMark) getValue(12); }
    public Object getDeleteMark() { return null; }
    @Override public Object getDirect(int p0) { return getOwn(p0); }
    public Object getDirectAttr(int p0) { return getOwn(p0); }
    public Object getDirectProperty(int p0) { return getOwn(p0); }
    public app.layout.Numbering getExtraProperties() { return null; }
    public String getFontName() { return null; }
    public float getFontSize() { return 0f; }
    /** The tracked insertion of the run (key 14, a RevisionMark of kind 0), or null. */
    public RevisionMark getInsertId() { return (RevisionMark) getValue(14); }
    public Object getInsertMark() { return null; }
    public app.layout.ColorValue2 getItalic() { return null; }
    public Object getKind() { return null; }
    public app.layout.ElementLink getLink() { return null; }
    public Object getListId() { return null; }
    /** The math run style (LocaleTables.mathStyles code); 2, italic, until set, the readers' default. */
    private int mathStyle = 2;
    private int mathScript;
    public int getMathStyle() { return mathStyle; }
    public void setMathStyle(int style) { this.mathStyle = style; }
    /** The math run script (LocaleTables.mathScripts code); 0, roman, until set. */
    public void setMathScript(int script) { this.mathScript = script; }
    public app.layout.ScaledValue getMoveFromInfo() { return null; }
    public Object getMoveFromMark() { return null; }
    public app.layout.ScaledValue getMoveToInfo() { return null; }
    public Object getMoveToMark() { return null; }
    public Object getNumberShading() { return null; }
    /** The run's language (w:lang val, key 380), its East Asian language (eastAsia, 390) and its complex-script language (bidi, 340), as RunPropertyReader stores them. */
    public int getLanguageId() { return (Integer) getValue(380); }
    public int getFarEastLanguageId() { return (Integer) getValue(390); }
    public int getBidiLanguageId() { return (Integer) getValue(340); }
    /** Sets the run's language (key 380; FragmentWalker gives a paragraph mark its style's language). */
    public void setLanguage(Object language) { setValue(380, language); }
    /** The rtl toggle (key 265). */
    public boolean isRightToLeft() { return ((ColorValue2) getValue(265)).getValue(); }
    public Object getOption(int p0) { return getValue(p0); }
    public app.layout.NumberedRun getPrimaryRun() { return null; }
    public app.layout.ScaledValue getPrimaryScale() { return null; }
    @Override public Object getProperty(int p0) { return getValue(p0); }
    public Object getRevisionInfo() { return null; }
    public Object getRsidValue(int p0) { return null; }
    public int getScript() { return mathScript; }
    public app.layout.NumberedRun getSecondaryRun() { return null; }
    public app.layout.ScaledValue getSecondaryScale() { return null; }
    public Object getStyleIndex() { return null; }
    /** The run style's id (key 50; 10, the default character style, until set). */
    public int getStyleId() { return (Integer) getValue(50); }
    @Override public boolean has(int p0) { return hasValue(p0); }
    public boolean hasAnyAttr(java.lang.Object p0) { return false; }
    public boolean hasAttr(int p0) { return hasValue(p0); }
    public boolean hasBulletShading() { return false; }
    public boolean hasDeleteMark() { return false; }
    public boolean hasDirectAttr(int p0) { return hasValue(p0); }
    public boolean hasDirectProperty(int p0) { return hasValue(p0); }
    public boolean hasInsertMark() { return false; }
    public boolean hasMoveFrom() { return false; }
    public boolean hasMoveFromMark() { return false; }
    public boolean hasMoveToMark() { return false; }
    public boolean hasNumberShading() { return false; }
    public boolean hasOwnAttr(int p0) { return hasValue(p0); }
    public boolean hasRsidValue(int p0) { return false; }
    public Object inheritFrom(java.lang.Object p0) { return null; }
    public boolean isLiteral() { return false; }
    public Object mergeFrom(app.layout.TextFormat p0, int p1) { return null; }
    public Object normalize() { return null; }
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
    public boolean sameAs(app.layout.TextFormat p0) { return false; }
    @Override public Object set(int p0, Object p1) { setValue(p0, p1); return null; }
    public Object set(int p0, app.layout.Attribute[] p1) { setValue(p0, (Object) p1); return null; }
    public Object set(int p0, byte[] p1) { setValue(p0, (Object) p1); return null; }
    public Object set(int p0, Object[] p1) { setValue(p0, (Object) p1); return null; }
    public Object set(int p0, java.lang.Double p1) { setValue(p0, (Object) p1); return null; }
    public Object set(int p0, app.layout.ColorValue2 p1) { setValue(p0, (Object) p1); return null; }
    public Object set(int p0, int p1) { setValue(p0, (Object) p1); return null; }
    public Object setAsianFont(java.lang.String p0) { return null; }
    public Object setAttr(int p0, int p1) { setValue(p0, (Object) p1); return null; }
    public Object setAttr(int p0, java.lang.Boolean p1) { setValue(p0, (Object) p1); return null; }
    public void setAttr(int p0, java.lang.Object p1) { setValue(p0, p1); }
    public Object setFlag(int p0, boolean p1, boolean p2) { return null; }
    /** One font for the whole run: the ascii, hAnsi, East Asian and complex-script font slots all take the name. */
    public void setFontName(String name) { setPrimaryFont(name); setSecondaryFont(name); setEastAsiaFont(name); setComplexFont(name); }
    public Object setNormalText(java.lang.Object p0) { return null; }
    public Object setProp(int p0, app.codec.Color2 p1) { setValue(p0, (Object) p1); return null; }
    @Override public Object setProperty(int p0, Object p1) { setValue(p0, p1); return null; }
    public Object setStyle(java.lang.Object p0, int p1) { return null; }
    public Object setToggle(int p0, boolean p1, boolean p2) { return null; }
}
