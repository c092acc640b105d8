package app.layout;

/**
 * The list label a plain-text line starts with (BlockLineParser): the handler that recognised it,
 * the label's number parts and text, the line's indent, and the open blocks of its parent item and
 * of the item before it in the same list.
 */
public final class ListFormat {
    public final MarkerHandler handler;
    public final String[] parts;
    public final String marker;
    public int indent;
    public OpenBlock parent;
    public OpenBlock previous;

    public ListFormat(MarkerHandler handler, String[] parts, String marker) {
        this.handler = handler;
        this.parts = parts;
        this.marker = marker;
    }

    /** The last part: the item's own number ("2" for "1.2."). */
    public String currentNumber() {
        return parts[parts.length - 1];
    }

    /** Whether the label can open a new list: its number is the first one of its handler. */
    public boolean canStart() {
        return handler.isFirstNumber(currentNumber());
    }
}
