package app.layout;

/**
 * The cells (node type 7) of a table row.
 */
public class CellList extends ChildList<CellNode> {
    public CellList(ParentNode row) {
        super(row, 7, false);
    }
}
