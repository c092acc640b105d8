// Stand-in: the text context of a TextLineWrapper (its line format, small-caps flag, level styles and glyph lookup); it resolves nothing here (neutral results: null format, style and glyph, no small caps).
package app.layout;

import app.codec.FontInfo;

/** What a TextLineWrapper and its TokenIterator read while wrapping: the line format, whether small caps apply, the style of a level and the glyph font of a character. */
public class WrapContext {
    public TextFormat textFormat;
    public TextNode node;
    public ThemeData theme;
    public LineFormat format;
    public boolean smallCaps;

    public WrapContext(TextFormat textFormat, TextNode node, ThemeData theme) {
        this.textFormat = textFormat;
        this.node = node;
        this.theme = theme;
    }

    public String styleAt(int level) {
        return null;
    }

    public FontInfo glyphFor(int ch, int styleId) {
        return null;
    }
}
