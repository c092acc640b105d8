package app.codec;

/** A glyph of an embedded font: its index in the font and the character (code point) it is drawn for. */
public final class Glyph {
    public final int index;
    public final int charCode;

    public Glyph(int index, int charCode) {
        this.index = index;
        this.charCode = charCode;
    }
}
