package app.layout.codec;

/**
 * Stand-in for a glyph the font decoder (cffGlyphProcessor) has decoded, as GlyphConverter turns it into an
 * outline. Part of glyph decoding, a whole engine; a stand-in with nothing in it.
 */
public class CompiledGlyph {
}
