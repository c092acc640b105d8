package app.layout;

import java.util.ArrayList;

/** A row of an HTML table being imported: its element, style and borders, its row group and its cells. */
public class TableRow {
    public Item element;
    public DeclarationBlock rowStyle;
    public CssBoxBorders borders;
    public RowGroupInfo group;
    public ArrayList<HtmlTableCell> cells = new ArrayList<>();
    public double height;

    public TableRow(Item tag, DeclarationBlock style, RowGroupInfo group) {
        this.element = tag;
        this.rowStyle = style;
        this.borders = CssBoxBorders.load(style);
        this.group = group;
    }

    public int cellCount() {
        return cells.size();
    }

    public HtmlTableCell getCell(int index) {
        return cells.get(index);
    }

    // Stand-in: no row link is kept here; LayoutEngine reads these three through casts (to TableRow, RowSettings and ShapeContext).
    public Object parent;
    public Object props;
    public Object node;
}
