package app.codec;

public class ColorPalette {
    public app.codec.GlyphBox lookupGlyph(app.codec.GlyphBox p0, java.lang.Object p1, boolean p2) { return null; }
}
