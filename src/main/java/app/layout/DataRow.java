package app.layout;

import java.util.ArrayList;

/**
 * A multi-level category point: one label per level, level 0 the innermost.
 */
public abstract class DataRow extends DataCell {
    public ArrayList<Object> labels = new ArrayList<>();

    public DataRow(int index, int kind) {
        super(index, kind);
    }

    public abstract DataCell getItem(int level);
}
