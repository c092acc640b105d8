package app.layout;

/**
 * Result type of RtfState.getTable(), written from its callers (RtfCellHandler sets the cell
 * control words on cellProps): the table an RTF group is in, with the properties of its current cell.
 */
public class RtfTableState {
    public CellProperties cellProps;
}
