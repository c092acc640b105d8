package app.layout.engine;

/**
 * The merge record a table cell refers to (TableCell.parentRef): the row element that owns the
 * merge, the number of cells it spans, the cell's layout part and the linked record its
 * continuation lives in (LabelUtil.findNextSibling follows it to the cell's next part).
 */
public class BorderSource {
    public Object owner;
    public int span;
    public app.layout.Part layoutPart;
    public BorderSource linked;

    public int getSpan() {
        return this.span;
    }
}
