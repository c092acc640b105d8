package app.layout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The scale of a category axis (and of a series axis): one slot per category, in the order of
 * their indexes. A category the series don't name stands as its 1-based position. Categories sit
 * at 1..n; when the cross axis puts them between ticks, a closing point one past the last makes
 * each category a cell of width 1.
 */
public final class CategoryAxisScale extends AxisScale {

    public CategoryAxisScale(Axis2 axis) {
        super(axis);
    }

    @Override
    protected DataCell gapCell(int i) {
        return new NumberToken(i, i + 1);
    }

    /**
     * One label per category index, in index order; of several series naming the same index the
     * first wins. A category whose value is not its position (a number or date used as a name)
     * keeps its text at its position.
     */
    @Override
    public DataCell[] buildLabels(DataCell[] cells) {
        DataCell[] byIndex = cells.clone();
        Arrays.sort(byIndex, Comparator.comparingInt(c -> c.index));
        ArrayList<DataCell> list = new ArrayList<>();
        for (DataCell cell : byIndex) {
            if (list.isEmpty() || list.get(list.size() - 1).index != cell.index) {
                list.add(cell.getValue() == cell.index + 1 ? cell : new LabelledValue(cell.index, cell.getText()));
            }
        }
        majorStep = 1.0;
        return finishLabels(list.toArray(new DataCell[0]));
    }

    /** Categories have no minor ticks. */
    @Override
    public DataCell[] listTicks() {
        return new DataCell[0];
    }
}
