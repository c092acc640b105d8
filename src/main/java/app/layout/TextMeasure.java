package app.layout;

import app.codec.BitArrays;

/**
 * Width of plain text in character cells, as a monospaced Markdown source lines it up: Chinese,
 * Japanese, Korean and full-width characters take two cells, combining marks none, the rest one.
 */
public final class TextMeasure {
    private TextMeasure() {
    }

    public static int charWidth(char c) {
        if (BitArrays.isCombining(c)) {
            return 0;
        }
        return BitArrays.isFarEastChar(c) ? 2 : 1;
    }

    /** "ab" is 2 cells wide, a two-character CJK word 4. */
    public static int stringWidth(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += charWidth(text.charAt(i));
        }
        return width;
    }
}
