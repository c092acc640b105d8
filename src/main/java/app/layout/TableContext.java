// Result type of TableNode.getTableContext(), written from its caller TextRunAdjuster (reads layout.flags.isFlagged()).
package app.layout;

public class TableContext {
    /** The table's layout in this context; an empty one, as the context itself is a stand-in. */
    public TableContextLayout layout = new TableContextLayout();
}
