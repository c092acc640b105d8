package app.codec;

import app.layout.codec.CompiledGlyph;
import app.layout.codec.GlyphConverter;

/**
 * The outline of a decoded glyph at a font size, as ShapeUtil.makeGlyphStream and
 * WordArtTextBuilder draw glyphs: the closed outline in font units, scaled by size / 20480.
 */
public final class GlyphPaths {
    private GlyphPaths() {
    }

    public static Flag create(CompiledGlyph glyph, float size) {
        Flag outline = GlyphConverter.toOutline(glyph, true);
        Matrix2 transform = new Matrix2();
        float scale = size / 20480.0F;
        transform.setScale(scale, scale);
        outline.transform(transform);
        return outline;
    }
}
