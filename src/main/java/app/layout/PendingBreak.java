package app.layout;

/** A break a layout box still has to make (DrawingWriter2.processNestedFrames): the cell it belongs to, and whether it was cancelled. */
public final class PendingBreak {
    public final TableCell cell;
    public boolean cancelled;

    public PendingBreak(TableCell cell) {
        this.cell = cell;
    }

    public TableCell getCell() {
        return this.cell;
    }

    public void cancel() {
        this.cancelled = true;
    }
}
