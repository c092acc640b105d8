package app.layout.codec;

import app.codec.LruCache;
import app.codec.WarningCallback;

/**
 * Stand-in for a font's glyph decoder (FontInfo.createDecoder; ShapeUtil.makeGlyphStream draws text as
 * outlines through it): it maps the text's code points to glyph ids and decodes those glyphs. Done for real it
 * is a whole font engine, larger than all its callers, so it stays a stand-in: it decodes no glyph and maps
 * every code point to glyph 0, the font's missing glyph.
 */
public class cffGlyphProcessor {
    public final GlyphIds glyphIds = new GlyphIds();

    public void prepare(String text) {}

    public LruCache<CompiledGlyph> decodeGlyphs(WarningCallback warnings) {
        return new LruCache<>(0);
    }

    /** The code point to glyph id map (stand-in). */
    public static class GlyphIds {
        public Integer lookup(int codePoint) { return 0; }
    }
}
