package app.layout;

/**
 * The fill reference of a built-in chart style (TextStyle.fillRef): the theme style index (the series marker is the
 * theme's marker of that index), the theme colours the series cycle through (ChartRenderer.getColor), the colour
 * modifiers applied in turn (fillModifier), and the marker size (getSeriesShape sets it only when it is above 0). A
 * style made from one colour holds it as a one-entry list.
 */
public final class StyleInfo {
    public int index;
    public int[] colorIds;
    public EditContext[] modifiers;
    public double scale;

    public StyleInfo(int index, int colorId, EditContext... modifiers) {
        this(index, new int[] { colorId }, modifiers);
    }

    public StyleInfo(int index, int[] colorIds, EditContext[] modifiers) {
        this.index = index;
        this.colorIds = colorIds;
        this.modifiers = modifiers;
    }
}
