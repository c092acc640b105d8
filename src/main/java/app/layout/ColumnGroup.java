package app.layout;

/** A column group of an HTML table (colgroup): its style and the borders its columns share. */
public final class ColumnGroup {
    public DeclarationBlock style;
    public CssBoxBorders borders;

    public ColumnGroup(DeclarationBlock style) {
        this.style = style;
        this.borders = CssBoxBorders.load(style);
    }

    /** The group of a col that has no colgroup: no style, no borders. */
    public ColumnGroup() {
        this.style = DeclarationBlock.EMPTY;
        this.borders = CssBoxBorders.empty();
    }
}
