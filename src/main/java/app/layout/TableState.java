package app.layout;

/**
 * Where a NodeCursor stands in the table it is building: state 0 before the table is started, 1 in
 * the table between rows, 2 in a row between cells, 3 in a cell. Tables nest: the cursor keeps one
 * state for each table open.
 */
public class TableState {
    public NodeCursor cursor;
    public TableNode table;
    public ElementNode row;
    public int state;

    public TableState(NodeCursor cursor) {
        this.cursor = cursor;
    }

    public void endCell() {
        if (this.state != 3) {
            throw new IllegalStateException("Cannot end a cell in this state.");
        }
        this.state = 2;
    }

    /** Ends the open cell first, if any; the row ended is returned and the table is between rows again. */
    public ElementNode endRow() {
        if (this.state == 3) {
            this.endCell();
        }
        if (this.state != 2) {
            throw new IllegalStateException("Cannot end a row in this state.");
        }
        ElementNode ended = this.row;
        this.row = null;
        this.state = 1;
        return ended;
    }
}
