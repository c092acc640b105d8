package app.codec;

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
}
