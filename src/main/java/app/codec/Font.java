package app.codec;

/**
 * A font of the PDF being written; the graphics state tracks the one selected with Tf. Its name is the
 * PostScript name its descriptor gives; its source holds the font file's metrics in font units.
 */
public class Font {
    public String name;
    public Source source;
    /** The glyphs of the text segment being written, not yet in the content stream. */
    public final PendingRun pendingRun = new PendingRun();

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

    /** Glyph codes collected for one string of a TJ array; flush writes them as a hex string, "<0041>". */
    public static class PendingRun {
        public final StringBuilder hex = new StringBuilder();

        public void add(int code) {
            hex.append(String.format("%04X", code));
        }

        public void flush(PdfWriter writer) {
            if (hex.length() == 0) {
                return;
            }
            writer.write("<" + hex + ">");
            hex.setLength(0);
        }
    }

    // Stand-in: writes the font's objects with the shared PDF resources (PdfDocumentWriter); the font writer is not in this class, so it writes nothing.
    public void write(PdfWriter writer) { }
}
