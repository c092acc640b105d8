package app.codec;

/**
 * One item placed along a line of a layout (AlignedRow is one): it is shown or hidden, aligned
 * between two offsets and given an extent across the line.
 */
public interface LayoutItem {
    boolean isVisible();

    void setVisible(boolean value);

    /** Places the item between begin and end: 0 start, 1 centre, 2 end, 3 justify. */
    void align(int alignment, double begin, double end);

    void setExtent(double value);

    double getExtent();

    /** The item's bounds along the line (a row takes in each item's bounds to get its own). */
    BoundsInfo getBounds();

    /** The drawing element the item is written as, placed where align put it. */
    DrawingNode buildElement();
}
