package app.codec;

/**
 * Base of the parse options: holds the colour palette they are made with.
 */
public abstract class ParserBase {
    public ColorPalette palette;

    protected ParserBase(ColorPalette palette) {
        this.palette = palette;
    }
}
