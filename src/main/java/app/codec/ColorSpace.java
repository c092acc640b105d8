package app.codec;

/**
 * A PDF colour space: its name in the stream, its component count, and the operands and operators that set a
 * colour in it for filling and stroking.
 */
public abstract class ColorSpace {
    public static final ColorSpace RGB = new RgbColorSpace();
    public static final ColorSpace GRAY = new GrayColorSpace();
    public static final ColorSpace PATTERN = new PatternColorSpace();

    public abstract int getComponentCount();

    public abstract String getName();

    public abstract String getColorInstruction(Color2 color);

    public abstract String getFillOperator();

    public abstract String getStrokeOperator();
}
