package app.codec;

/**
 * A font's line metrics at a size: ascent and descent (both positive) and leading (ascent, descent and
 * line gap). When scaled they are in the units of the size, else in ems. emAdvance is what a synthetic
 * bold adds to every advance, per unit of size.
 */
public class ScaledMetrics extends MetricsBase {
    /** A synthetic bold widens each glyph by 1/24 em. */
    public static final float SYNTHETIC_BOLD_EM = 1f / 24;

    public final FontInfo font;
    public float ascent;
    public float descent;
    public float leading;
    public float emAdvance;

    public ScaledMetrics(FontInfo font, float size, boolean bold, boolean scaled) {
        this.font = font;
        float unit = (scaled ? size : 1f) / font.unitsPerEm;
        ascent = font.ascender * unit;
        descent = -font.descender * unit;
        leading = (font.ascender - font.descender + font.lineGap) * unit;
        emAdvance = bold ? SYNTHETIC_BOLD_EM : 0f;
    }

    /** The advance of a code point's glyph at a size: 1000 units of a 2048 em at size 16 give 7.8125. */
    public float kerning(int codePoint, float size) {
        return font.glyphOffset(font.glyphTable.glyphAt(codePoint).advance, size);
    }
}
