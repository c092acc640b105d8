package app.codec;

/** Metrics as the outlines give them, unrounded; the bold extra is added only when synthesizing is on. */
public final class UnhintedMetrics extends ScaledMetrics {
    public UnhintedMetrics(FontInfo font, float size, boolean bold, boolean scaled, boolean synthesizeBold) {
        super(font, size, bold && synthesizeBold, scaled);
    }
}
