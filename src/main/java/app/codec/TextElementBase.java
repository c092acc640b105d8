package app.codec;

import app.layout.TextFormat;

/**
 * A measured text element: the font, alignment and colour it is built with; subclasses give its text and width.
 */
public abstract class TextElementBase {
    public TextFormat font;
    public TextAlign align;
    public int color;

    public TextElementBase(TextFormat font, TextAlign align, int color) {
        this.font = font;
        this.align = align;
        this.color = color;
    }

    public abstract double getWidth();

    public abstract String getText();
}
