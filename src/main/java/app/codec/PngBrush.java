package app.codec;

// Result type of PngEncoder.brush(), written from its caller (ShapeFill.apply): the brush the encoder draws the
// image with, holding the fill it is given (curve code 5) or the colour pairs it is set to (every other code).
public class PngBrush {
    public FillStyle fill;
    private ColorPair[] colors;

    public void setColors(ColorPair[] colors) { this.colors = colors; }
}
