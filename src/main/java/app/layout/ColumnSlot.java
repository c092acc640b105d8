package app.layout;

/**
 * One grid column while a table's column widths are fitted: its preferred width spec, the minimum
 * and preferred widths measured from its cells, the weight auto columns share by (basis) and the
 * width given to it.
 */
public final class ColumnSlot {
    public WidthSpec spec;
    public int minWidth;
    public int preferredWidth;
    public int basis;
    public int width;
}
