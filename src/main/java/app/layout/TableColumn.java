package app.layout;

/** A column of an HTML table (col): its borders and the column group it belongs to. */
public final class TableColumn {
    public BorderSet3 borders;
    public ColumnGroup info;

    public TableColumn(DeclarationBlock style, ColumnGroup group) {
        this.borders = BorderSet3.load(style);
        this.info = group;
    }
}
