package app.codec;

import app.layout.TextFormat;

/**
 * What TextElementFactory.createFont asks for: the font family, the sized font (TextAlign: size, flags, face) and
 * the style value that goes into the text element's colour slot.
 */
public final class FontRequest {
    private final TextFormat family;
    private final TextAlign size;
    private final int style;

    public FontRequest(TextFormat family, TextAlign size, int style) {
        this.family = family;
        this.size = size;
        this.style = style;
    }

    public TextFormat getFamily() {
        return family;
    }

    public TextAlign getSize() {
        return size;
    }

    public int getStyle() {
        return style;
    }
}
