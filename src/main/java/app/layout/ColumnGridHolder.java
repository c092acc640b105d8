package app.layout;

import app.codec.IndexSet;

/**
 * A table's column widths in grid order, kept in its properties under 5107: TextRunAdjuster stores
 * them there and reads them back, the grid calculation starts from them, and a table node carried
 * to a new one gets a copy with its own widths (BodyReader).
 */
public final class ColumnGridHolder implements Copyable {
    public IndexSet widths;

    public ColumnGridHolder(IndexSet widths) {
        this.widths = widths;
    }

    @Override
    public Copyable copy() {
        IndexSet copy = new IndexSet();
        copy.copyFrom(this.widths);
        return new ColumnGridHolder(copy);
    }
}
