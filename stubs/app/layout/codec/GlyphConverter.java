package app.layout.codec;

import app.codec.Flag;

/**
 * Stand-in for the converter of decoded glyphs to outlines (font units). Part of glyph decoding, a whole
 * engine; a stand-in: it gives no outline.
 */
public class GlyphConverter {
    public static Flag toOutline(CompiledGlyph glyph, boolean closeFigures) { return null; }
}
