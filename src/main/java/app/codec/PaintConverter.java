// Stand-in: turns a shading with transparency, or a gradient within a rectangle, into a shape a pattern is drawn from (BrushWriter); it converts nothing here (results: null, which BrushWriter passes on to GlyphCache.getOrCreateTransformed, where reading the image throws; no file shows the conversion).
package app.codec;

public final class PaintConverter {
    private PaintConverter() {
    }

    public static Shape2 shadingToShape(ShadingPaint paint) {
        return null;
    }

    public static Shape2 gradientToShape(PatternPaint paint, Rectangle bounds) {
        return null;
    }
}
