package app.layout;

/** A table cell's flow state (TableCell.flow): its mode tells whether the flow stops at the cell (0, 1) or goes on into the next cell. */
public class FlowStatus {
    public int mode;

    public int getMode() {
        return mode;
    }
}
