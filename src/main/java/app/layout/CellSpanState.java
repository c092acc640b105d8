/*
 * Holds one cell's row span, column span and index together with its owning properties and parent
 * node; all three counts start at 1, and isRoot reports true when there is no parent.
 */
package app.layout;

public final class CellSpanState {
    public int cellIndex;
    public int colSpan;
    public CellProperties owner;
    public CellNode parent;
    public int rowSpan;

    public CellSpanState(CellProperties cell, CellNode parent) {
        this.colSpan = 1;
        this.rowSpan = 1;
        this.cellIndex = 1;
        this.owner = cell;
        this.parent = parent;
    }

    public final boolean isRoot() {
        return this.parent == null;
    }
}
