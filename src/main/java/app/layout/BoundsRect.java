package app.layout;

/**
 * The columns of a table being read from an ODF document (ChildBoxList.bounds): TableCellParser adds placeholder
 * cells for a spanned cell only as far as the table has columns. Not the rectangle MetafileImageLoader builds from a
 * location and size (app.codec.Rectangle).
 */
public final class BoundsRect {
    // Stand-in: no reader adds the table's columns to the list (no file shows how), so the count is 0 and a spanned
    // cell gets no placeholder cells.
    public int getCount() { return 0; }
}
