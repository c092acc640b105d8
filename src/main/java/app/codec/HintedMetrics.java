package app.codec;

/** Metrics snapped to whole pixels, as hinted glyphs are drawn: scaled line metrics and advances round up. */
public final class HintedMetrics extends ScaledMetrics {
    public HintedMetrics(FontInfo font, float size, boolean bold, boolean scaled) {
        super(font, size, bold, scaled);
        if (!scaled) {
            return;
        }
        ascent = GeometryUtil.roundUp(ascent);
        descent = GeometryUtil.roundUp(descent);
        leading = GeometryUtil.roundUp(leading);
    }

    @Override
    public float kerning(int codePoint, float size) {
        return GeometryUtil.roundUp(super.kerning(codePoint, size));
    }
}
