package app.codec;

/** A solid brush of one colour (GlyphRunWriter sets one with the text colour before glyphs). */
public final class FillBrush {
    public final Color2 color;

    public FillBrush(Color2 color) {
        this.color = color;
    }
}
