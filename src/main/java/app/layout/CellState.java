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
}
