package app.layout;

/**
 * An imported style of the "table" family: the break before and after (the attribute values), the
 * alignment (0 left, 1 center, 2 right; alignToMargins for "margins"), the writing mode and the width
 * (none until style:width or style:rel-width is read).
 */
public class TableStyle extends StyleBase {
    public String breakBefore;
    public String breakAfter;
    public boolean alignToMargins;
    public int alignment;
    public String writingMode;
    public LengthOrPercent width = LengthOrPercent.DEFAULT;
    /** The border sides read from the table properties (StyleImporter). */
    public final StyleBorders borders = new StyleBorders();
}
