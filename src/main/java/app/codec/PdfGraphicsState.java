package app.codec;

/** The graphics state a content stream has set so far; it starts as PDF's initial state. */
public final class PdfGraphicsState {
    public ColorSpace strokeSpace = ColorSpace.GRAY;
    public ColorSpace fillSpace = ColorSpace.GRAY;
    public Color2 strokeColor = Color2.BLACK;
    public Color2 fillColor = Color2.BLACK;
    public float strokeAlpha = 1f;
    public float fillAlpha = 1f;
    public float lineWidth = 1f;
    public Matrix2 ctm = new Matrix2();
    public Font font;
    public float fontSize;
    /** The text rendering mode (Tr): 0 fill, 1 stroke, ... */
    public int renderMode;

    public PdfGraphicsState copy() {
        PdfGraphicsState copy = new PdfGraphicsState();
        copy.strokeSpace = strokeSpace;
        copy.fillSpace = fillSpace;
        copy.strokeColor = strokeColor;
        copy.fillColor = fillColor;
        copy.strokeAlpha = strokeAlpha;
        copy.fillAlpha = fillAlpha;
        copy.lineWidth = lineWidth;
        copy.ctm = ctm.copy();
        copy.font = font;
        copy.fontSize = fontSize;
        copy.renderMode = renderMode;
        return copy;
    }
}
