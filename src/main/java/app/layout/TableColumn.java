package app.layout;

/** A column of an HTML table (col): its style and borders, and the column group it belongs to. */
public final class TableColumn {
    public DeclarationBlock style;
    public CssBoxBorders borders;
    public ColumnGroup info;

    public TableColumn(DeclarationBlock style, ColumnGroup group) {
        this.style = style;
        this.borders = CssBoxBorders.load(style);
        this.info = group;
    }
}
