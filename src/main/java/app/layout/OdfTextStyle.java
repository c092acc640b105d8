package app.layout;

/**
 * An imported text style; a percentage length is kept as its percent (see
 * LengthUnits.applyLength).
 */
public class OdfTextStyle extends StyleBase {
    public double percent;
    /** The text properties read; null when the style has none. */
    public TextFormat textFormat;
    public String listStyleName;
    /** The text rotation read from text-rotation-angle when no East Asian layout is made (315 to 45: 4, 45 to 135: 3, 135 to 315: 5, a negative angle: 0). */
    public int alignment;
    /** use-window-font-color: the text takes the window's font colour. */
    public boolean flag;
    /**
     * The style's own keyed properties (TextStyleConverter keeps the inverse hyphenation switch under key 1410 while
     * it is unset), a store of the kind the converter's text format is (getAt, put); no file reads it back yet.
     */
    public TextFormat props = new TextFormat();
}
