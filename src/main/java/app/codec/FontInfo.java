package app.codec;

import java.util.HashMap;
import java.util.Map;

/**
 * A TrueType font as text layout reads it: the em size, the hhea ascender, descender (negative below
 * the baseline) and line gap in font units, the style it has (1 bold, 2 italic), whether a bold may be
 * synthesized from it, and its glyphs by code point.
 */
public final class FontInfo {
    public int unitsPerEm = 1000;
    public int ascender;
    public int descender;
    public int lineGap;
    public int styleFlags;
    /** The family name the font was found under. */
    public String name;
    /** A bitmap face that comes in fixed sizes only. */
    public boolean fixedSize;
    public boolean supportsSyntheticBold = true;
    /** The font file on disk, or null when the font is known by its family name only. */
    public String filePath;
    /** Another face stands in for the one asked for (reported once the run is drawn). */
    public boolean substituted;
    /** A plain font, not forced to the system's text drawing, is drawn as outlines. */
    public boolean plain;
    public boolean forced;
    /** A symbol font: its underline sits at a fixed offset below the baseline. */
    public boolean symbolFont;
    /** A vertical font: chart axis labels set in it get no extra height offset (AxisLabelLayout). */
    public boolean vertical;
    /** The post table's underline position (negative below the baseline) and thickness, in font units. */
    public int underlinePosition;
    public int underlineThickness;
    /** The average character width, in font units: a logical font width stretches glyphs against it (RasterDrawer). */
    public int avgWidth;
    public final GlyphTable glyphTable = new GlyphTable();
    // Stand-in: the alphabetic baseline offset (TextLayout shifts the baseline by it); no file reads it from the font.
    public int alphabeticOffset;
    // Stand-in: the hanging baseline offset (TextLayout); no file reads it from the font.
    public int hangingOffset;
    // Stand-in: whether glyph outlines use a top-left origin (ShapeUtil); no file sets it.
    public boolean usesTopOrigin;
    // Stand-in: the face's auto-layout flag (Span2.isAutoLayout); no file sets it.
    public boolean autoLayout;
    // Stand-in: whether the face has alternate (math) metrics (MathTextElement); no file sets it.
    public boolean hasAlternateMetrics;
    // Stand-in: whether the alternate advances are used (LayoutNode3); no file sets it.
    public boolean useAlternate;

    public String getFilePath() {
        return filePath;
    }

    /** What tells two faces apart: the family name and the style bits. */
    public String getIdentity() {
        return name + "/" + styleFlags;
    }

    /** The face's glyph decoder (ShapeUtil draws text as outlines through it; the decoding engine is the stand-in cffGlyphProcessor). No caller says what the flag selects. */
    public app.layout.codec.cffGlyphProcessor createDecoder(boolean flag) {
        return new app.layout.codec.cffGlyphProcessor();
    }

    /** Font units at a font size: 1024 units of a 2048 em at size 12 give 6. */
    public float glyphOffset(int units, float size) {
        return units * size / unitsPerEm;
    }

    /** The glyphs by code point; a code point the font lacks gets the missing glyph (id 0). */
    public static final class GlyphTable {
        public final Map<Integer, Entry> glyphs = new HashMap<>();
        public Entry missing = new Entry(0, 0);

        public Entry glyphAt(int codePoint) {
            Entry entry = glyphs.get(codePoint);
            return entry != null ? entry : missing;
        }
    }

    /** A glyph id and its advance width in font units (hmtx). */
    public static final class Entry {
        public final int glyphId;
        public final int advance;

        public Entry(int glyphId, int advance) {
            this.glyphId = glyphId;
            this.advance = advance;
        }
    }

    // The face's advance metrics and their alternate set (LayoutNode3 measures a glyph with the one useAlternate picks); no file reads them from the font yet.
    public FontAdvanceMetrics primary = new FontAdvanceMetrics();
    public FontAdvanceMetrics alternate = new FontAdvanceMetrics();

    // Stand-in: the face's statistics, of which LayoutNode3 measures the sample text to size an empty node that is not
    // auto-sized; no file reads them from the font, so the sample text is empty (its measured width is 0).
    public final Stats stats = new Stats();

    public static final class Stats {
        public final Sample sample = new Sample();
    }

    public static final class Sample {
        public String text = "";
    }
}
