package app.layout;

/**
 * An imported text style; a percentage length is kept as its percent (see
 * LengthUnits.applyLength).
 */
public class TextStyle3 extends StyleBase {
    public double percent;
    /** The text properties read; null when the style has none. */
    public TextFormat textFormat;
    public String listStyleName;
}
