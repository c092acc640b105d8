package app.layout;

/**
 * A cell of an HTML table being imported (TableBuilder collects them, TableBorderResolver lays them out):
 * its element and border styles, its spans, how it takes part in a merge, and the cell view built for it.
 */
public final class TableCell2 {
    public Item element;
    public BorderSet3 borders;
    public int colSpan;
    public int rowSpan;
    /** 1 starts a horizontal span, 2 continues the span started by origin. */
    public int spanKind;
    public TableCell2 origin;
    /** 1 starts a vertical merge, 2 continues one. */
    public int mergeState;
    public TableCell2 previousCell;
    public TableCell2 nextCell;
    public CellNode view;

    public TableCell2(Item element, BorderSet3 borders) {
        this.element = element;
        this.borders = borders;
    }

    public TableCell2(Item element) {
        this(element, null);
    }
}
