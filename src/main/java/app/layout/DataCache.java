package app.layout;

import app.codec.LruCache;

import java.util.Iterator;

/**
 * A chart data cache: the points of a series' range by index (kind 1 texts, 2 numbers), the point
 * count the file declares, and a version that moves on with each commit so a cached result can tell
 * that the range changed.
 */
public class DataCache implements Iterable<DataCell>, Cloneable {
    public int kind;
    public boolean linked;
    public int pointCount;
    public int groupSize = 1;
    public int mode;
    public boolean visible;
    public int version;
    public LruCache<DataCell> cells = new LruCache<>(0);

    public DataCache(int kind, boolean linked) {
        this.kind = kind;
        this.linked = linked;
    }

    /** Adds a point under its index; a second point at the same index is an error. */
    public void add(DataCell cell) {
        cells.add(cell.index, cell);
    }

    /** Sets the point under its index, replacing one already there. */
    public void put(DataCell cell) {
        cells.put(cell.index, cell);
    }

    /** Ends a run of edits. */
    public void commit() {
        version++;
    }

    /** The number of points that hold a value (at most pointCount). */
    public int getValueCount() {
        return cells.getCount();
    }

    @Override
    public Iterator<DataCell> iterator() {
        return cells.iterator();
    }

    /** A copy with its own point table; the points themselves are shared. */
    public DataCache copy() {
        try {
            DataCache copy = (DataCache) super.clone();
            copy.cells = new LruCache<>(0);
            for (int i = 0; i < cells.getCount(); i++) {
                copy.cells.put(cells.keyAt(i), cells.valueAt(i));
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
