package app.layout;

import app.codec.IndexSet;
import java.util.ArrayList;

// Stand-in: builds the column grid of a table from its rows' cell spans (TableGridCalculator adds, inserts and splits spans and measures column widths through it). What its callers show is done: a column is a grid unit (TableGridCalculator compares grid.size() with a row's gridWidth, the sum of its cells' grid spans), spansByEnd holds one entry per column with the spans ending there (buildGrid reads spansByEnd.get(i) for every column, a span starting at i - span + 1), addSpan places a span from its start column, adding the columns it reaches past the grid (buildGrid's cells go in at their running start column, the first into an empty grid). The rest of the grid algorithm is a subsystem of its own (neutral results: addSpan's fromCell is not read, splitColumns and applyRows do nothing, measureWidth and getDefaultWidth give 0, fillWidth false).
public final class GridBuilder {
    public final ColumnSet grid = new ColumnSet();
    public final ArrayList<ArrayList<CellSpan>> spansByEnd = new ArrayList<>();
    public IndexSet columnWidths;
    public boolean documentMode;
    public boolean rightToLeft;
    public boolean strictGrid;
    public boolean fillWidth;
    public CellMatcher total;

    public GridBuilder(IndexSet columnWidths, boolean documentMode, boolean rightToLeft) {
        this.columnWidths = columnWidths;
        this.documentMode = documentMode;
        this.rightToLeft = rightToLeft;
    }

    public void addSpan(int span, CellSpan cell, boolean fromCell) {
        addColumns(span + cell.span - grid.size());
        insertSpan(span, cell);
    }

    public void insertSpan(int index, CellSpan cell) {
        int end = index + cell.span - 1;
        if (spansByEnd.get(end) == null) {
            spansByEnd.set(end, new ArrayList<>());
        }
        spansByEnd.get(end).add(cell);
    }

    public void splitColumns(int index, int span) {
    }

    public int measureWidth(int start, int count) {
        return 0;
    }

    public void addColumns(int count) {
        for (int i = 0; i < count; i++) {
            grid.columns.add(new CellMatcher());
            spansByEnd.add(null);
        }
    }

    public void applyRows(ArrayList<TableGridBuilder> rows, boolean first) {
    }

    public int getDefaultWidth() {
        return 0;
    }
}
