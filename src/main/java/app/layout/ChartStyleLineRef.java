package app.layout;

/**
 * The line reference of a built-in chart style (TextStyle.lineRef): the theme line style index, the theme colours
 * the series cycle through, and the colour modifiers applied in turn (ChartRenderer.lineModifier). A style made from
 * one colour holds it as a one-entry list.
 */
public final class ChartStyleLineRef {
    public int index;
    public int[] colorIds;
    public EditContext[] modifiers;

    public ChartStyleLineRef(int colorId, EditContext... modifiers) {
        this(new int[] { colorId }, modifiers);
    }

    public ChartStyleLineRef(int[] colorIds, EditContext[] modifiers) {
        this.colorIds = colorIds;
        this.modifiers = modifiers;
    }
}
