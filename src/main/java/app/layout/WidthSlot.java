package app.layout;

/**
 * A column's width figure: the value the grid sizes by, and the counts its cell matcher reads
 * (count, size, spacingBefore). All start at zero.
 */
public final class WidthSlot {
    public int value;
    public int count;
    public int size;
    public int spacingBefore;
    public int spacingAfter;
    public int offset;

    public void setSize(int size) {
        this.size = size;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
