package app.codec;

/**
 * Stand-in for the engine type GlyphBox (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class GlyphBox {
    public Object alternate;
    public Object alternateMetrics;
    public boolean hasAlternateMetrics;
    public Object metrics;
    public java.lang.String name;
    public Object primary;
    public boolean substituted;
    /** The face's own style bits (1 bold, 2 italic). */
    public int style;
    public java.lang.String filePath;
    /** A plain font, not forced to the system's text drawing, is drawn as outlines. */
    public boolean plain;
    public boolean forced;
    public java.lang.String getFilePath() { return filePath; }
    public boolean symbolFont;
    public java.lang.String text;
    public Object underlinePosition;
    public boolean useAlternate;
    public app.layout.codec.cffGlyphProcessor createDecoder(boolean p0) { return null; }
}
