package app.codec;

/**
 * A font of the PDF being written; the graphics state tracks the one selected with Tf. Its name is the
 * PostScript name its descriptor gives; its source holds the font file's metrics in font units.
 */
public class Font {
    public String name;
    public Source source;

    /** Font units to PDF glyph space, 1000 units an em: 1024 of 2048 gives 500. */
    public int scale(int units) {
        return Math.round(units * 1000f / source.metrics.unitsPerEm);
    }

    /** Where the font comes from: its file's metrics. */
    public static class Source {
        public Metrics metrics = new Metrics();
    }

    /** The metrics of a font file: em size, cap height, bounding box, italic angle, style flags (1 bold, 2 italic). */
    public static class Metrics {
        public int unitsPerEm = 1000;
        public LineMetrics lineMetrics = new LineMetrics();
        public int capHeight;
        public int flags;
        public float italicAngle;
        public int xMin;
        public int yMin;
        public int xMax;
        public int yMax;
    }

    /** Ascent above and descent below the baseline, both positive. */
    public static class LineMetrics {
        public int ascent;
        public int descent;
    }
}
