package app.codec;

/**
 * The look of a text run: style bits (1 bold, 2 italic, 4 underline, 8 strike-through), size and
 * font. A bold or italic the font's own face lacks is made up (synthetic).
 */
public class TextAlign {
    public int flags;
    public float size;
    public FontInfo font;

    public boolean isSyntheticItalic() {
        return (flags & 2) != 0 && (font.styleFlags & 2) == 0;
    }

    public boolean needsSyntheticBold() {
        return (flags & 1) != 0 && (font.styleFlags & 1) == 0;
    }
}
