package app.layout;

/**
 * A block still open while plain text is read into blocks; a list item's block keeps the list
 * label it started with (null for other blocks), and the list and level its paragraph has (PlainTextReader).
 */
public final class OpenBlock {
    public ListFormat listFormat;
    public ShapeState list;
    public int level;
}
