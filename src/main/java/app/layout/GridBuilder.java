package app.layout;

import app.codec.IndexSet;
import java.util.ArrayList;

// Stand-in: builds the column grid of a table from its rows' cell spans (TableGridCalculator adds, inserts and splits spans and measures column widths through it); the grid algorithm is a subsystem of its own, so here spans are not placed (neutral results: the grid stays empty, measureWidth and getDefaultWidth give 0, fillWidth false).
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
    }

    public void insertSpan(int index, CellSpan cell) {
    }

    public void splitColumns(int index, int span) {
    }

    public int measureWidth(int start, int count) {
        return 0;
    }

    public void addColumns(int count) {
    }

    public void applyRows(ArrayList<TableGridBuilder> rows, boolean first) {
    }

    public int getDefaultWidth() {
        return 0;
    }
}
