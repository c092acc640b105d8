/*
 * A text element whose width is measured once, at construction, as the shared measurer's width for
 * the text times the font metrics scale.
 */
package app.codec;

import app.layout.TextFormat;

public final class MeasuredTextElement extends TextElementBase {

    public double width;
    public String text;

    public MeasuredTextElement(TextFormat font, TextAlign align, String text, int color) {
        super(font, align, color);
        this.text = text;

        String overlapfix = this.text;
        TextMetrics metrics = font.getFont().metrics;
        // Reassigning text later leaves width unchanged.
        this.width = TextEngine.getInstance().measurer.measureWidth(overlapfix) * metrics.scale;
    }

    @Override
    public final double getWidth() {
        return width;
    }

    @Override
    public final String getText() {
        return text;
    }
}
