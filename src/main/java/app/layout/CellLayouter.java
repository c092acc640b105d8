package app.layout;

// Stand-in: lays out the cells of a table row (TableLayout updates each cell with its width limit until a pass changes none); the cell layout itself is a subsystem of its own, so here no cell changes (neutral results: update gives false).
public final class CellLayouter {
    public final boolean update(LayoutNode4 cell, int widthLimit) {
        return false;
    }
}
