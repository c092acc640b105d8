package app.codec;

/**
 * The characters a font is used for, each mapped to its glyph index (code point to glyph).
 */
public class GlyphMap {
    public final IntMap<Integer> mapping = new IntMap<>();

    public IntMap<Integer> getMapping() {
        return mapping;
    }
}
