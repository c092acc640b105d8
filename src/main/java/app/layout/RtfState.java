package app.layout;

/**
 * Result type of the states kept on ParseContext.stateStack, written from its callers
 * (RtfCellHandler casts the top group's state to it and sets the cell control words on the
 * cell properties of its table): the state of an RTF group being read.
 */
public class RtfState {
    // Stand-in: the table the group is in is not tracked here; none.
    public RtfTableState getTable() {
        return null;
    }
}
