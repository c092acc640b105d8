package app.codec;

/** A brush fill ShapeFill sets on the encoder's brush for curve code 5: a colour with a fill code (ShapeFill gives 10 with the palette colour). */
public class FillStyle {
    public Color2 color;
    public int code;

    public FillStyle(Color2 color, int code) {
        this.color = color;
        this.code = code;
    }
}
