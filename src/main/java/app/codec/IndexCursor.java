package app.codec;

import app.layout.CellTable;

/** A position in a cell table and the value there (CellWalker reads current and position and steps position on through the source). */
public final class IndexCursor {
    public CellTable source;
    public int position;
    public int current;
}
