package app.layout;

/**
 * A cell of an HTML table being imported (TableBuilder collects them, TableBorderResolver lays them out):
 * its element and border styles, its spans, how it takes part in a merge, and the cell view built for it.
 */
public final class HtmlTableCell {
    public Item element;
    public CssBoxBorders borders;
    public int colSpan;
    public int rowSpan;
    /** 1 starts a horizontal span, 2 continues the span started by origin. */
    public int spanKind;
    public HtmlTableCell origin;
    /** 1 starts a vertical merge, 2 continues one. */
    public int mergeState;
    public HtmlTableCell previousCell;
    public HtmlTableCell nextCell;
    public CellNode view;

    public HtmlTableCell(Item element, CssBoxBorders borders) {
        this.element = element;
        this.borders = borders;
    }

    public HtmlTableCell(Item element) {
        this(element, null);
    }
}
