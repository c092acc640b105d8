package app.codec;

/**
 * The characters a font is used for, each mapped to its glyph index (code point to glyph), and the font
 * program that is embedded for them.
 */
public class GlyphMap {
    public TrueTypeFile fontFile;
    public final IntMap<Integer> mapping = new IntMap<>();

    public IntMap<Integer> getMapping() {
        return mapping;
    }
}
