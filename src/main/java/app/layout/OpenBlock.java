package app.layout;

/**
 * A block still open while plain text is read into blocks; a list item's block keeps the list
 * label it started with (null for other blocks).
 */
public final class OpenBlock {
    public ListFormat listFormat;
}
