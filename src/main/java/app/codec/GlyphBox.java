package app.codec;

public class GlyphBox {
    public Object alternate;
    public Object alternateMetrics;
    public boolean hasAlternateMetrics;
    public Object metrics;
    public Object name;
    public Object primary;
    public boolean substituted;
    public boolean symbolFont;
    public Object text;
    public Object underlinePosition;
    public boolean useAlternate;
    public Object createDecoder(boolean p0) { return null; }
}
