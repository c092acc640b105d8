package app.layout;

/**
 * An imported style of the "table" family: the break before and after (the attribute values), the
 * alignment (0 left, 1 center, 2 right; alignToMargins for "margins") and the writing mode.
 */
public class TableStyle extends StyleBase {
    public String breakBefore;
    public String breakAfter;
    public boolean alignToMargins;
    public int alignment;
    public String writingMode;
}
