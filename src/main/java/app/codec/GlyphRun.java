package app.codec;

/** One glyph of an EMF+ text record as MetafilePlayer places it: the font, the fill, the packed origin and the character's text. */
public final class GlyphRun extends DocumentStream2 {
    public final GlyphFont font;
    public final Drawable fill;
    public final long origin;
    public final String text;

    public GlyphRun(GlyphFont font, Drawable fill, long origin, String text) {
        this.font = font;
        this.fill = fill;
        this.origin = origin;
        this.text = text;
    }
}
