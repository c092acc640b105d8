package app.layout;

/**
 * The model of a fill held by a SolidColorFill: its fill type (ChartSetBuilder sets type 1 for
 * the outline of the series it styles).
 */
public class FillHolder extends Point {
    public int fillType;
}
