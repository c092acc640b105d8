// Result type of TableContext.layout, written from its caller TextRunAdjuster (reads flags.isFlagged()).
package app.layout;

public class TableContextLayout {
    /** The layout's flags; empty ones. */
    public TableLayoutFlags flags = new TableLayoutFlags();
}
