// Stand-in: the font an EMF+ font object resolves to for drawing glyphs (MetafilePlayer, record 16438: its face's glyphs by id with their code points, its ascent and the advance of a code point); the metrics come from a font engine no caller shows (neutral results: an empty face, ascent 0, advance 0).
package app.codec;

import java.util.HashMap;
import java.util.Map;

public final class GlyphFont {
    public final Face face = new Face();

    public float ascent() {
        return 0.0F;
    }

    public float advance(int codePoint) {
        return 0.0F;
    }

    /** The font's glyphs by glyph id. */
    public static final class Face {
        public final Map<Integer, Glyph> glyphs = new HashMap<>();
    }

    /** A glyph of the face and the code point it draws. */
    public static final class Glyph {
        public int codePoint;
    }
}
