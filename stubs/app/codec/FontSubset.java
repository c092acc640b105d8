package app.codec;

/**
 * Stand-in for the font subsetter's subset (font subsetting outgrows all its callers): a font to embed, whole or
 * cut down to the characters added to it. Only the members FontEmbedder calls: the style, name and whole-font
 * flag are kept as given; it collects no glyphs and writes no font data.
 */
public class FontSubset {
    public int style;
    public String fontName;
    public final boolean fullFont;

    public FontSubset(boolean fullFont) {
        this.fullFont = fullFont;
    }

    public boolean isFullFont() {
        return fullFont;
    }

    public void addChars(String text) {
    }

    public void writeTo(ByteAccumulator output) {
    }
}
