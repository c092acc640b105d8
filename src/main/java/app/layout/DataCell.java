package app.layout;

/**
 * A point of a chart's data cache: its index in the series and its kind (0 a number, 1 a text,
 * 2 a number with its format, 3 a multi-level category). Points sort by their value.
 */
public abstract class DataCell implements Comparable<DataCell> {
    public int index;
    public int kind;

    public DataCell(int index, int kind) {
        this.index = index;
        this.kind = kind;
    }

    public abstract double getValue();

    public abstract float getFloatValue();

    public abstract String getText();

    /** A missing point: no cell at all, or a cell without a number (NaN). */
    public static boolean isMissing(DataCell cell) {
        return cell == null || Double.isNaN(cell.getValue());
    }

    public boolean isValid() {
        return true;
    }

    public boolean isDate() {
        return false;
    }

    @Override
    public int compareTo(DataCell other) {
        return Double.compare(getValue(), other.getValue());
    }

    // Stand-in: whether the axis shows the cell's label (AxisLabelLayout tests it for 0, hidden); nothing sets it yet.
    public int shown;
    // Stand-in: the cell starts a date period (AxisLabelLayout).
    public boolean isPeriodStart() { return false; }
    // Stand-in: the cell has a tick mark (AxisLabelLayout).
    public boolean hasTick() { return false; }
    // Stand-in: the lines the cell's label wraps into (AxisLabelLayout); no wrapping is held here.
    public int getLineCount() { return 0; }
    // Stand-in: the label's line at the index as a cell (AxisLabelLayout).
    public DataCell getLine(int index) { return null; }
}
