package app.layout;

/**
 * One entry of a row's column grid (TableGridBuilder): how many grid columns it spans, its preferred
 * width, and the minimum width TableGridCalculator raises its columns to. A row's cells carry their
 * CellNode; the grid-before and grid-after columns and the gap placeholders carry none.
 */
public final class CellSpan {
    public int span;
    public LengthOrPercent width;
    public WidthSlot minWidth = new WidthSlot();
    public CellNode cell;
    public byte kind;

    public CellSpan(int span, LengthOrPercent width) {
        this.span = span;
        this.width = width;
    }

    public CellSpan(int span, LengthOrPercent width, byte kind) {
        this(span, width);
        this.kind = kind;
    }

    /** A cell's entry: its grid span and preferred width. */
    public CellSpan(CellNode cell) {
        this(cell.properties.getGridSpan(), cell.properties.getPreferredWidth());
        this.cell = cell;
    }

    public void setSpan(int span) {
        this.span = span;
    }
}
