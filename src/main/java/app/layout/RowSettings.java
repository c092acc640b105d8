package app.layout;

/** The settings of a table row (a TableRow's props): the row's left offset (LayoutEngine subtracts it from a floating cell's start). */
public class RowSettings {
    public int leftOffset;
}
