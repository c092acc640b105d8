package app.layout;

/**
 * Stand-in for the engine type LineFormat: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class LineFormat {
    private app.codec.Color2 color;
    private java.lang.String fontName;
    private double fontSize;
    private float letterSpacing;
    private double lineHeight;
    private int textMode;
    private int typeCode;
    private int verticalAlign;
    private int wordSpacing;
    public app.layout.IndexedStore attributes;
    public Object owner;
    public app.layout.AttributeMap properties;
    public LineFormat(Object p0, app.layout.BaseDocument p1) {}
    public LineFormat(app.layout.TextFormat p0, Object p1) {}
    /** A run format's line format in its document (ListItemRenderer's list label). */
    public LineFormat(app.layout.TextFormat p0, app.layout.BaseDocument p1) {}
    /** The run formatting of a writer (NodeCursor.getSettings; its AttributeAccess takes what setBoolean sets). */
    public LineFormat(Object p0, app.layout.EditRange p1) { this.owner = p0; }
    /** The paragraph's own attributes (NodeCursor.getParagraphAttr reads a key here before the style's); the one IndexedStore, ByteBuffer2, is an AttributeMap. */
    public app.layout.AttributeMap getAttributes() { return (app.layout.AttributeMap) this.attributes; }
    /** The run's border (w:bdr, key 360). */
    public app.layout.BorderLine getBorderEdge() { return (app.layout.BorderLine) getProperty(360); }
    public app.layout.BorderSet2 getBorders() { return null; }
    /** The run's shading (w:shd, key 370). */
    public app.layout.LayoutSettings getCellStyle() { return (app.layout.LayoutSettings) getProperty(370); }
    public Object getCharSet() { return null; }
    public Object getColorKey() { return null; }
    public Object getCompoundWidth() { return null; }
    public java.lang.String getFontName() { return this.fontName; }
    /** The font of a script slot (FontEmbedder: 1 the complex-script font); the stand-in keeps one name for all slots. */
    public java.lang.String getFontName(int p0) { return this.fontName; }
    public float getFontSize() { return (float) this.fontSize; }
    public int getFontStyle() { return 0; }
    public app.layout.LineProperties getLineProperties() { return null; }
    public Object getNarrowFont() { return null; }
    public Object getProperty(int p0) { return null; }
    public app.codec.Color2 getShading() { return (app.codec.Color2) getProperty(20); }
    public int getStyleCode() { return 0; }
    /** The style set on these properties (MarkdownStyler sets it). */
    public app.layout.RtfElement style;
    public void setStyle(app.layout.RtfElement p0) { this.style = p0; }
    public float getOffset() { return 0; }
    public boolean visible;
    public void setVisible(boolean p0) { this.visible = p0; }
    public Object getWideFont() { return null; }
    public boolean hasFlag() { return false; }
    public boolean hasOutline() { return false; }
    public boolean hasShadow() { return false; }
    public boolean isDoubleLine() { return false; }
    public boolean isEmbossed() { return false; }
    public boolean isEngraved() { return false; }
    public boolean isHeadingFormat() { return false; }
    public boolean isInner() { return false; }
    public boolean isOuter() { return false; }
    public boolean isRightToLeft() { return false; }
    public boolean isSolid() { return false; }
    public boolean isSubscript() { return false; }
    public boolean isSuperscript() { return false; }
    // Read from the run's character properties under the keys the format describer names them by:
    // 20 highlight, 80 strikethrough, 140 underline type, 160 font colour, 190 size in half-points, 300 double
    // strikethrough, 370 shading, 450 underline colour (as ObjectShapeResolver reads it).
    public app.codec.Color2 getColor() { return (app.codec.Color2) getProperty(160); }
    public app.codec.Color2 getHighlight() { return (app.codec.Color2) getProperty(20); }
    // 60 bold, 70 italic, 110 small caps: Boolean attributes, as FormattingDescriber reads them; 120 all caps
    // (RunPropertiesWriter writes it as w:caps).
    public boolean isBold() { return Boolean.TRUE.equals(getProperty(60)); }
    public boolean isItalic() { return Boolean.TRUE.equals(getProperty(70)); }
    /** The complex-script bold (bCs, key 250) and italic (iCs, key 260) flags. */
    public boolean isBoldBi() { return Boolean.TRUE.equals(getProperty(250)); }
    public boolean isItalicBi() { return Boolean.TRUE.equals(getProperty(260)); }
    public boolean isSmallCaps() { return Boolean.TRUE.equals(getProperty(110)); }
    public boolean isAllCaps() { return Boolean.TRUE.equals(getProperty(120)); }
    public app.layout.LayoutSettings getBorder() { return (app.layout.LayoutSettings) getProperty(370); }
    public double getPointSize() { return ((Integer) getProperty(190)) / 2.0; }
    public app.codec.Color2 getUnderlineColor() { return (app.codec.Color2) getProperty(450); }
    public int getUnderlineType() { return (Integer) getProperty(140); }
    public boolean isDoubleStrikethrough() { return getProperty(300) == app.layout.ColorValue2.ON; }
    public boolean isStrikethrough() { return getProperty(80) == app.layout.ColorValue2.ON; }
    /** A toggle of the owner's run formatting, on or off (MarkdownStyler: 60 bold for strong emphasis, 70 italic for emphasis, as RunPropertiesParser reads w:b, w:i). */
    public Object setBoolean(int p0, boolean p1) {
        if (this.owner instanceof app.layout.AttributeAccess) ((app.layout.AttributeAccess) this.owner).setRunAttr(p0, ColorValue2.fromBoolean(p1));
        return null;
    }
    public Object setColor(app.codec.Color2 p0) { return null; }
    public Object setFlag(int p0, boolean p1) { return null; }
    public Object setFontName(java.lang.String p0) { return null; }
    public Object setFontSize(double p0) { return null; }
    public Object setLetterSpacing(float p0) { return null; }
    public Object setLineHeight(double p0) { return null; }
    public Object setTextMode(int p0) { return null; }
    public Object setTypeCode(int p0) { return null; }
    public Object setVerticalAlign(int p0) { return null; }
    public Object setWordSpacing(int p0) { return null; }
    /** An underline the format forces on (TextLineRenderer draws it even on runs without one); none here. */
    public boolean hasForcedUnderline() { return false; }
    /** The sides of the run's border box to draw (TextLineRenderer); none here. */
    public app.layout.LineKindSet getBorderLines() { return app.layout.LineKindSet.NONE; }

    // Stand-in: the line format's flags are not held here; the size the render flags take (RenderFlags reads it unchecked) is an unset one, both zero.
    public app.codec.Dimensions getFlags() { return new app.codec.Dimensions(); }

    // Stand-in: ListItemRenderer sets option 265 to the page scale before writing a label; the stand-in keeps no options.
    public void setOption(int key, double value) { }
}
