package app.layout;

/**
 * One cell of a table row as read (SectionData.cells): its node, its value attribute, and its
 * spans with their merge flags (1 starts a merge, 2 continues one).
 */
public final class CellState {
    public CellNode node;
    public String value;
    public int columnsSpanned;
    public int rowsSpanned;
    public int horizontalMerge;
    public int verticalMerge;

    // Stand-in: applying the table style's conditional formatting to the cell (TableStyleApplier.visitCellEnd) is not written.
    public void apply(TableStyleApplier context, CellProperties cellProps) {
    }
}
