package app.layout;

/**
 * The rows (node type 6) of a table.
 */
public class RowList extends ChildList<ElementNode> {
    public RowList(ParentNode table) {
        super(table, 6, false);
    }
}
