package app.codec;

import app.layout.Glyph;
import app.layout.GlyphPart;
import app.util.BitmapUtils;
import java.util.ArrayList;

/**
 * Builds its metrics object lazily. The pixel values are cached, and -1 means not yet computed.
 */
public final class FontMetricsCache {
    public float size;
    public int flags;
    public FontInfo font;
    public float scaleFactor;
    public SpacingInfo spacing;
    public boolean hinted;
    public boolean scaled;
    public boolean synthesizeBold;
    public MetricsBase metrics;

    public int lineHeightCache = -1;
    public int emHeightCache = -1;
    public int ascentCache = -1;
    public int descentCache = -1;
    /** The underline positions and thicknesses at this size, built on first use by the text layout. */
    public UnderlineMetrics underlineMetrics;
    // Stand-in: the run format the font was resolved for (TextNode5.getText leaves the text's case alone when it says
    // keepCase); no file fills it, so it holds no flag and the caps transform applies.
    public final Format format = new Format();

    /** The run format flags the text layout reads. */
    public static final class Format {
        public boolean keepCase;
    }

    public final float getAscent() {
        return ((ScaledMetrics) getMetrics()).ascent;
    }

    public final float getDescent() {
        return ((ScaledMetrics) getMetrics()).descent;
    }

    /**
     * Reads the glyph offset at unitsPerEm / 2, so a unitsPerEm of 2048 reads index 1024, and
     * rounds it up.
     */
    public final int getSpaceWidth() {
        int uEm = this.font.unitsPerEm;
        int middleGlyphIndex = uEm / 2;
        float offset = getGlyphOffset(middleGlyphIndex);
        return GeometryUtil.roundUp(offset);
    }

    /**
     * Synthetic italic is needed only when bit 2 was requested and the font's own style lacks it.
     */
    public final boolean needsSyntheticItalic() {
        if ((flags & 2) == 0) {
            return false;
        }
        return (font.styleFlags & 2) == 0;
    }

    /**
     * Synthetic bold needs bit 1 requested, the font not already bold, and the font allowing
     * synthesis.
     */
    public final boolean needsSyntheticBold() {
        if ((flags & 1) == 0) {
            return false;
        }
        if ((font.styleFlags & 1) != 0) {
            return false;
        }
        return this.font.supportsSyntheticBold;
    }

    /**
     * Scales the metrics object in place and clears every pixel cache. Advances follow because
     * they multiply by the scaled size.
     */
    public final void scale(float factor) {
        ((ScaledMetrics) getMetrics()).ascent *= factor;
        ((ScaledMetrics) getMetrics()).descent *= factor;
        ((ScaledMetrics) getMetrics()).leading *= factor;
        size *= factor;
        descentCache = -1;
        ascentCache = -1;
        emHeightCache = -1;
        lineHeightCache = -1;
    }

    public final float advanceOf(int codePoint) {
        float size = this.size;
        float advance = ((ScaledMetrics) getMetrics()).emAdvance * size;
        return ((ScaledMetrics) getMetrics()).kerning(codePoint, size) + advance;
    }

    public final Glyph[] toGlyphRun(String text, float extra) {
        int length = text.length();
        ArrayList<Glyph> glyphs = new ArrayList<>(length);
        CodePointIterator iterator = new CodePointIterator(text);
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            float advance = advanceOf(codePoint) + extra;
            FontInfo font = this.font;
            // Produces one glyph per code point, with no shaping and zero offsets.
            int glyphIndex = font.glyphTable.glyphAt(codePoint).glyphId;
            int xOffset = 0;
            int yOffset = 0;
            // Converts the advance to font units: 2048 units at size 16 gives 128, so an advance
            // of 10 becomes 1280. Values outside the short range wrap when cast.
            float scaleFactor = this.font.unitsPerEm / this.size;
            int scaledAdvance = MathUtil.roundToInt(scaleFactor * advance);
            GlyphPart part = new GlyphPart(glyphIndex, (short) scaledAdvance,
                    (short) xOffset, (short) yOffset);
            int[] codes = { codePoint };
            GlyphPart[] parts = { part };
            Glyph glyph = new Glyph(codes, parts);
            glyphs.add(glyph);
            glyphs.size();
        }
        return glyphs.toArray(new Glyph[0]);
    }

    /**
     * Uses the same formula as advanceOf, without the extra spacing.
     */
    public final float measureString(String text) {
        float width = 0.0f;
        float stringSize = this.size;
        MetricsBase metrics = getMetrics();
        for (CodePointIterator cps = new CodePointIterator(text); cps.hasNext();) {
            int codePoint = cps.nextCodePoint();
            ScaledMetrics metricsData = (ScaledMetrics) metrics;
            float kerning = metricsData.kerning(codePoint, stringSize);
            width += stringSize * metricsData.emAdvance + kerning;
        }
        return width;
    }

    /**
     * Ascent and descent are rounded up separately, so 11.2 and 3.1 give 12 + 4 = 16.
     */
    public final int getLineHeight() {
        if (lineHeightCache == -1) {
            int ascent = getAscentPixels();
            ascent += getDescentPixels();
            lineHeightCache = ascent;
        }
        return lineHeightCache;
    }

    public FontMetricsCache(float size, int offset, FontInfo font, boolean hinted,
                            boolean scaled, boolean synthesizeBold) {
        // Rejects a null font before the font is read for scaleFactor.
        if (font == null) {
            throw new NullPointerException("trueTypeFont");
        }
        this.font = font;
        this.size = size;
        this.flags = offset;
        this.hinted = hinted;
        this.scaled = scaled;
        this.synthesizeBold = synthesizeBold;
        // For example, an ascender of 1638 with 2048 units per em gives 1.6.
        this.scaleFactor = (font.ascender * 2.0f) / font.unitsPerEm;
    }

    /**
     * Defaults to unhinted, scaled and no bold synthesis.
     */
    public FontMetricsCache(float size, int offset, FontInfo font) {
        this(size, offset, font, false, true, false);
    }

    /**
     * The size times scaleFactor (twice the font's ascender per em, set when the cache is made), so
     * an ascender of 1638 in 2048 units at size 10 gives about 16.
     */
    public final float getScaledSize() {
        return this.size * this.scaleFactor;
    }

    public final float getTotalHeight() {
        return getAscent() + getDescent();
    }

    public final float getGlyphOffset(int index) {
        return font.glyphOffset(index, size);
    }

    public final int getDescentPixels() {
        if (descentCache == -1) {
            descentCache = GeometryUtil.roundUp(getDescent());
        }
        return descentCache;
    }

    /**
     * Built on first use. Later changes to hinted, flags or font do not rebuild it.
     */
    public final MetricsBase getMetrics() {
        if (metrics == null) {
            if (hinted) {
                metrics = new HintedMetrics(font, size, needsSyntheticBold(), scaled);
            } else {
                metrics = new UnhintedMetrics(font, size, needsSyntheticBold(), scaled, synthesizeBold);
            }
        }
        return metrics;
    }

    public final int getAdvancePixels(int codePoint) {
        float advance = advanceOf(codePoint);
        return GeometryUtil.roundUp(advance);
    }

    public final int measureStringPixels(String text) {
        float width = measureString(text);
        return GeometryUtil.roundUp(width);
    }

    public final int getAscentPixels() {
        if (ascentCache == -1) {
            ascentCache = GeometryUtil.roundUp(getAscent());
        }
        return ascentCache;
    }

    /**
     * This value comes from the leading, not the ascent or descent.
     */
    public final int getEmPixels() {
        if (emHeightCache == -1) {
            emHeightCache = GeometryUtil.roundUp(getLeading());
        }
        return emHeightCache;
    }

    public final long measureStringTicks(String text) {
        float width = measureString(text);
        float height = getTotalHeight();
        return BitmapUtils.packSize(width, height);
    }

    public final float getLeading() {
        return ((ScaledMetrics) getMetrics()).leading;
    }

    // Stand-in: the font face these metrics come from is not kept here yet.
    public app.layout.RunFontFace fontMetrics = app.layout.RunFontFace.NONE;

    // Stand-in: the minimum math font size is not kept here yet.
    public float minSize;

    // Stand-in: the width scale is not kept here yet.
    public float widthScale;

    // Stand-in: the math baseline is not taken from the font here yet.
    public float getBaseline() {
        return 0;
    }

    // Stand-in: the math gap is not taken from the font here yet.
    public float getGap() {
        return 0;
    }

    // Stand-in: the math height is not taken from the font here yet.
    public float getHeight() {
        return 0;
    }

    // Stand-in: the math width is not taken from the font here yet.
    public float getWidth() {
        return 0;
    }

    // Stand-in: the math threshold is not taken from the font here yet.
    public float getThreshold() {
        return 0;
    }

    // Stand-in: the lower bound is not kept here yet.
    public float getLowerBound() {
        return 0;
    }

    // Stand-in: the upper bound is not kept here yet.
    public float getUpperBound() {
        return 0;
    }

    // Stand-in: the top offset is not taken from the font here yet.
    public float getTopOffset() {
        return 0;
    }

    // Stand-in: the underline offset is not taken from the font here yet.
    public float getUnderlineOffset() {
        return 0;
    }
}
