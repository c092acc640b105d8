// Stand-in: the layout state of a table cell's grid as LayoutNode4 asks it (validated before a cell is relinked, and the pending move of a row); no file shows the work: validate does nothing and no move is pending.
package app.layout;

public class CellLayoutState
{
    public static final CellLayoutState NONE = new CellLayoutState();

    /** The row move waiting to be carried out, or null. */
    public PendingMove pendingMove;

    public void validate()
    {
    }

    /** A row move: its target names the row (the row's first cell) it goes to. */
    public static class PendingMove
    {
        public MoveTarget target;
    }

    public static class MoveTarget
    {
        public LayoutNode4 row;
    }
}
