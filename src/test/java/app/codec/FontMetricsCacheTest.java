/*
 * Measures a hand-filled FontInfo at 16 px and checks line height, string width, glyph runs,
 * rescaling and synthetic bold advances.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FontMetricsCacheTest {

    @Test
    public void measuresInPixelsAndFontUnitsAndDropsCachedPixelsOnScale() {
        FontInfo font = new FontInfo();
        font.unitsPerEm = 2048;
        font.ascender = 1434;
        font.descender = -397;
        font.glyphTable.glyphs.put((int) 'A', new FontInfo.Entry(36, 1366));
        FontMetricsCache cache = new FontMetricsCache(16, 0, font);

        // Ascent 11.2 and descent 3.1 round up apart: 12 + 4.
        assertEquals(16, cache.getLineHeight());
        // At 16 px over 2048 units per em, one unit is 1/128 px. 'A' advances 1366 / 128 =
        // 10.671875 px, and twice that is 21.34375.
        assertEquals(21.34375f, cache.measureString("AA"), 1e-5f);
        app.layout.GlyphPart part = cache.toGlyphRun("A", 0)[0].parts[0];
        assertEquals(36, part.index);
        // The glyph part keeps its advance in font units, not pixels.
        assertEquals(1366, part.advance);
        cache.scale(2);
        // At 32 px the ascent is 22.40625 and the descent 6.20 px, rounded up apart to 23 and 7.
        assertEquals(23 + 7, cache.getLineHeight());

        // Bold asked of a regular face, with synthesis on, adds 1/24 em to each advance.
        assertEquals(10.671875f + 16 / 24f, new FontMetricsCache(16, 1, font, false, true, true).advanceOf('A'), 1e-5f);
    }
}
