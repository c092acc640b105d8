package app.layout;

/** A column of an HTML table (col): its style and borders, and the column group it belongs to. */
public final class TableColumn {
    public DeclarationBlock style;
    public BorderSet3 borders;
    public ColumnGroup info;

    public TableColumn(DeclarationBlock style, ColumnGroup group) {
        this.style = style;
        this.borders = BorderSet3.load(style);
        this.info = group;
    }
}
