package app.layout;

/**
 * Meta-info about a row group.
 */
public final class RowGroupInfo {
    public Item element;
    public DeclarationBlock table;
    public BorderSet3 computedStyle;

    public RowGroupInfo(Item tag, DeclarationBlock table) {
        element = tag;
        computedStyle = BorderSet3.load(table);
        this.table = table;
    }
}
