package app.layout;

/**
 * A cursor over a table's grid, as TreeWalker keeps on its stack while TreeBuilderVisitor walks a
 * table: {@code index} is the row, {@code cellIndex} the cell in that row, {@code rowId} the id of
 * the row it stands on. A cell entry without a cell is a pad; no caller shows where pads come
 * from, so the grid holds only the rows' own cells here. No caller shows what the constructor's
 * int selects either; it is kept as {@code mode}.
 */
public class TableGridCursor {
    public final TableNode table;
    public final int mode;
    public int index;
    public int cellIndex;
    public int rowId;

    public TableGridCursor(TableNode table, int mode) {
        this.table = table;
        this.mode = mode;
    }

    /** The row entry at index; null past the last row. */
    public RowEntry current() {
        if (this.table == null || this.index < 0 || this.index >= this.table.getRows().getCount()) {
            return null;
        }
        ElementNode row = this.table.getRows().get(this.index);
        this.rowId = row.getRowId();
        return new RowEntry(row);
    }

    /** Moves to the next row. */
    public void advance() {
        this.index++;
    }

    /** The cell entry at cellIndex in the current row; null past its last cell. */
    public CellEntry currentCell() {
        RowEntry row = this.current();
        if (row == null || this.cellIndex < 0 || this.cellIndex >= row.element.getRenderer().getCount()) {
            return null;
        }
        return new CellEntry(row.element.getRenderer().get(this.cellIndex));
    }

    /** Moves to the next cell of the row. */
    public void nextCell() {
        this.cellIndex++;
    }

    /** Goes back to the first cell of the row. */
    public void rewind() {
        this.cellIndex = 0;
    }

    /** Leaves the row: the cursor stands on the next row's first cell. */
    public void finishRow() {
        this.advance();
        this.rewind();
    }

    /** A row of the grid. */
    public static class RowEntry {
        public final ElementNode element;

        public RowEntry(ElementNode element) {
            this.element = element;
        }
    }

    /** A cell of the grid; a pad has no cell. */
    public static class CellEntry {
        public final CellNode cell;

        public CellEntry(CellNode cell) {
            this.cell = cell;
        }

        public boolean isPad() {
            return this.cell == null;
        }
    }
}
