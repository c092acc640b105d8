package app.layout;

/**
 * An imported style of the "table-column" family: the column width, the relative width
 * (Integer.MIN_VALUE when none) and use-optimal-column-width (2 true, 1 false, 0 not given).
 */
public class TableColumnStyle extends StyleBase {
    public int width;
    public int relativeWidth;
    public int optimalWidth;
}
