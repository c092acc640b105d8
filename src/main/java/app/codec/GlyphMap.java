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

    /**
     * The glyph at a glyph index, with the character it is drawn for: the mapping read backwards, where
     * the first code point met for the index wins (as ToUnicodeCMapWriter inverts it). Null when no
     * character maps to the index.
     */
    public Glyph glyphAt(int index) {
        for (int i = 0; i < mapping.size(); i++) {
            if (mapping.valueAt(i) == index) {
                return new Glyph(index, mapping.keyAt(i));
            }
        }
        return null;
    }
}
