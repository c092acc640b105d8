package app.codec;

/**
 * A hatch brush: one of the preset hatch styles (the a:pattFill prst codes, ShapeLogger.PATTERN_PRESETS)
 * drawn in the fore colour over the back colour.
 */
public class ByteSource extends Drawable {
    public int hatchStyle;
    public Color2 foreColor;
    public Color2 backColor;

    public ByteSource(int hatchStyle, Color2 foreColor, Color2 backColor) {
        this.hatchStyle = hatchStyle;
        this.foreColor = foreColor;
        this.backColor = backColor;
    }
}
