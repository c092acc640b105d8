package app.layout;

import app.codec.IndexCursor;

/** A run of values by position that a cell walker steps through (CellWalker.init takes a cursor at its start; the cursor reads values up to the upper bound). */
public abstract class CellTable {
    public abstract int get(int position);

    public abstract int getUpperBound();

    /** A cursor at the position, holding the value there. */
    public final IndexCursor cursorAt(int position) {
        IndexCursor cursor = new IndexCursor();
        cursor.source = this;
        cursor.position = position;
        cursor.current = get(position);
        return cursor;
    }
}
