package app.layout.codec;

import app.codec.FontMetricsCache;

/**
 * Stand-in for the glyph cache of a font at a size (ShapeUtil.makeGlyphStream makes one before it decodes).
 * Part of glyph decoding, a whole engine; a stand-in that keeps nothing.
 */
public class GlyphCache {
    public GlyphCache(FontMetricsCache metrics) {}
}
