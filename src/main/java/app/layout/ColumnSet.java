/*
 * Holds an ordered list of CellMatcher columns. It sums rowSpan over a checked run of columns,
 * lists each column's rowSpan in order, and finds the largest weighted count among columns that
 * have a colSpan. status starts at 0.
 */
package app.layout;

import app.codec.IndexSet;
import app.codec.MathUtil;
import app.util.BitmapUtils;
import java.util.ArrayList;

public final class ColumnSet {
    public ArrayList<CellMatcher> columns;
    public int status;

    public ColumnSet() {
        this.columns = new ArrayList<>();
        this.status = 0;
    }

    public final int size() {
        return this.columns.size();
    }

    /**
     * Sums rowSpan over the columns from columnOffset up to, but not including, columnOffset +
     * countInDataset. For example rowSpans 3, 4, 5 with offset 1 and count 2 give 4 + 5 = 9.
     */
    public final int collectPowerWeight(int columnOffset, int countInDataset) {
        this.checkRange(columnOffset, countInDataset);
        int i1 = 0;
        int i = columnOffset;
        // From here on, columnOffset is reused as the exclusive end index.
        columnOffset += countInDataset;
        while(i < columnOffset) {
            i1 += this.getColumn(i).rowSpan;
            ++i;
        }
        return i1;
    }

    public final int maxWidth() {
        int maxWidth = 0;
        for(CellMatcher cellMatcher : this.columns) {
            if(cellMatcher.hasColSpan()) {
                // Each column with a colSpan contributes count × 5000 divided by its colSpan. For
                // example a count of 3 and a colSpan of 2 give 15000 / 2 through MathUtil.divide.
                // With no such column the result is 0.
                maxWidth = Math.max(maxWidth, MathUtil.divide(cellMatcher.stats.count * 5000, cellMatcher.colSpan));
            }
        }
        return maxWidth;
    }

    /**
     * The array has one entry per column, in column order, holding that column's rowSpan.
     */
    public final IndexSet toWidths() {
        int[] indexArray = new int[this.columns.size()];
        for(int i = 0; i < this.columns.size(); ++i) {
            indexArray[i] = this.getColumn(i).rowSpan;
        }
        return new IndexSet(indexArray);
    }

    /**
     * A count of zero or less is rejected. Otherwise exactly that many fresh CellMatchers are
     * added.
     */
    public static ColumnSet createWithCount(int countInDataset) {
        if(countInDataset <= 0) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: count");
        }
        ColumnSet columnSet = new ColumnSet();
        int j = countInDataset;
        while(j > 0) {
            CellMatcher cellMatcher = new CellMatcher();
            BitmapUtils.addItem(columnSet.columns, cellMatcher);
            --j;
        }
        return columnSet;
    }

    /**
     * start must lie in [0, size), and cnt must be at least 1 with start + cnt no more than size.
     * For example with 4 columns, (3, 1) passes and (3, 2) throws for columnCount. An empty set
     * fails every start.
     */
    public final void checkRange(int start, int cnt) {
        int startValid;
        if(start >= 0 && start < this.columns.size()) {
            startValid = 1;
        }
        else {
            startValid = 0;
        }
        if(startValid == 0) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: firstColumn");
        }
        int countValid;
        if(start < 0 || start >= this.columns.size() || cnt <= 0 || cnt + start > this.columns.size()) {
            countValid = 0;
        }
        else {
            countValid = 1;
        }
        if(countValid == 0) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: columnCount");
        }
    }

    /**
     * There is no range check here, so a bad index fails in ArrayList.get.
     */
    public final CellMatcher getColumn(int index) {
        return this.columns.get(index);
    }

}
