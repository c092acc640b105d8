package app.codec;

/**
 * Splits a text into runs of code points the style's font has glyphs for and runs it lacks
 * (needsFallback), so each run can be drawn in one font.
 */
public final class FallbackRunIterator extends TextRunIterator {
    private final String text;
    private final FontInfo font;
    private int start;
    private int end;

    public FallbackRunIterator(String text, FontMetricsCache style) {
        this.text = text;
        this.font = style.font;
    }

    private boolean hasGlyph(int codePoint) {
        return this.font.glyphTable.glyphs.containsKey(codePoint);
    }

    @Override
    public boolean moveNext() {
        this.start = this.end;
        if (this.start >= this.text.length()) {
            return false;
        }
        boolean missing = !hasGlyph(this.text.codePointAt(this.start));
        int i = this.start;
        while (i < this.text.length()) {
            int cp = this.text.codePointAt(i);
            if (!hasGlyph(cp) != missing) {
                break;
            }
            i += Character.charCount(cp);
        }
        this.end = i;
        this.needsFallback = missing;
        return true;
    }

    @Override
    public String getText() {
        return this.text.substring(this.start, this.end);
    }
}
