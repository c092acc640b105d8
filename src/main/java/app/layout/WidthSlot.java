package app.layout;

/**
 * A column's width figure (CellMatcher.stats; TableGridCalculator calls it the column's or cell's
 * minimum width): size is the low end the grid spreads from, and the counts its cell matcher reads
 * (count, spacingBefore). All start at zero.
 */
public final class WidthSlot {
    public int count;
    public int size;
    public int spacingBefore;
    public int spacingAfter;
    public int offset;

    public void setSize(int size) {
        this.size = size;
    }
}
