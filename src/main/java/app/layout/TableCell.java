package app.layout;

/**
 * A table cell in the page layout: the part (kind 16) that holds the paragraph parts of one cell,
 * found from any part inside it by Part.findTable. Excluded with the layout parts until the group lands.
 */
public abstract class TableCell extends LayoutBox3 {
    @Override
    public final int getKind() {
        return 16;
    }

    /** The cell's left and right inner padding, taken off its width for the content width. */
    public abstract int getLeftPadding();

    public abstract int getRightPadding();
}
