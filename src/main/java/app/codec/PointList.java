/*
 * Keeps points packed into longs in a growable array, of which only the first size slots are in
 * use. get and set take indices below size, while insert and insertAll also take size itself,
 * which appends. The array grows on demand and clear keeps it.
 */
package app.codec;

import java.util.Arrays;

/**
 * A growable list of points, each packed into a long (see GeometryUtil.pack): the text-advance and
 * outline point lists of the metafile players.
 */
public class PointList {
    public long[] items;
    public int size;

    public PointList() {
        this(8);
    }

    public PointList(int capacity) {
        this.items = new long[Math.max(capacity, 1)];
    }

    public PointList(PointList other) {
        // Copies only the used points, keeping at least one slot.
        this.items = Arrays.copyOf(other.items, Math.max(other.size, 1));
        this.size = other.size;
    }

    public final long get(int index) {
        checkIndex(index, size - 1);
        return items[index];
    }

    public final void set(int index, long value) {
        checkIndex(index, size - 1);
        items[index] = value;
    }

    public final void add(long value) {
        insert(size, value);
    }

    public final void insert(int index, long value) {
        checkIndex(index, size);
        ensureCapacity(size + 1);
        // Shifts the tail right by one before writing; for an append index equals size, so nothing
        // moves.
        System.arraycopy(items, index, items, index + 1, size - index);
        items[index] = value;
        size++;
    }

    public final void insertAll(int index, PointList other) {
        checkIndex(index, size);
        int n = other.size;
        ensureCapacity(size + n);
        // The tail moves out first so that copying other's points does not overwrite it.
        System.arraycopy(items, index, items, index + n, size - index);
        System.arraycopy(other.items, 0, items, index, n);
        size += n;
    }

    public final void clear() {
        size = 0;
    }

    /** The points held, in order, in an array of their own. */
    public final long[] toArray() {
        return java.util.Arrays.copyOf(items, size);
    }

    private void ensureCapacity(int needed) {
        if (needed > items.length) {
            // Growth doubles or jumps straight to the need: 8 slots needing 9 become 16, needing
            // 28 become 28.
            items = Arrays.copyOf(items, Math.max(needed, items.length * 2));
        }
    }

    private void checkIndex(int index, int max) {
        if (index < 0 || index > max) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        }
    }
}
