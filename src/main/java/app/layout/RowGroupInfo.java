/*
 * Pairs a row-group element with its declaration block and the borders loaded from that block.
 */
package app.layout;

/**
 * Meta-info about a row group.
 */
public final class RowGroupInfo {
    public Item element;
    public DeclarationBlock table;
    public CssBoxBorders computedStyle;

    public RowGroupInfo(Item tag, DeclarationBlock table) {
        element = tag;
        computedStyle = CssBoxBorders.load(table);
        this.table = table;
    }
}
