package app.codec;

/** The letter spacing a font cache is used with; FontMetricsCache only holds it. */
public final class SpacingInfo {
    public float spacing;
}
