package app.layout;

/**
 * One entry of a table row in the column grid LineBoxBuilder builds: a cell, or the grid columns
 * skipped before (kind -1) or after (kind 1) the row's cells. It starts at column and covers span
 * columns; minHeight and height are the row height it asks for.
 */
public final class LineSegment {
    public FrameItem cell;
    public int column;
    public int row;
    public int kind;
    public int span;
    public int minHeight;
    public int height;

    public LineSegment(FrameItem cell, int column, int row, int kind) {
        this.cell = cell;
        this.column = column;
        this.row = row;
        this.kind = kind;
        // A cell covers its own column count; the placeholders cover the row's skipped columns.
        if (kind < 0) {
            this.span = ((ThemeRef) cell.parent.settings).topPadding;
        } else if (kind > 0) {
            this.span = ((ThemeRef) cell.parent.settings).bottomPadding;
        } else {
            this.span = ((FrameSettings) cell.settings).lineCount;
        }
    }
}
