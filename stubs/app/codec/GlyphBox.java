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
    public boolean symbolFont;
    public Object text;
    public Object underlinePosition;
    public boolean useAlternate;
    public Object createDecoder(boolean p0) { return null; }
}
