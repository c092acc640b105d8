// Stand-in: turns a shading with transparency, or a gradient within a rectangle, into a shape a pattern is drawn from (BrushWriter); it converts nothing here (results: null, which BrushWriter passes on to GlyphCache.getOrCreateTransformed, where reading the image throws; no file shows the conversion).
package app.codec;

public final class PaintConverter {
    private PaintConverter() {
    }

    public static ImageShape shadingToShape(ShadingPaint paint) {
        return null;
    }

    public static ImageShape gradientToShape(PatternPaint paint, Rectangle bounds) {
        return null;
    }
}
