package app.codec;

import java.util.Arrays;

/** A growing list of ints: capacity is the backing array, count the number of ints in use. */
public class IndexSet {
    public int[] capacity;
    public int count;

    public IndexSet() { capacity = new int[4]; }

    /** An empty list with room for size ints. */
    public IndexSet(int size) { capacity = new int[Math.max(size, 4)]; }

    /** A list of copies of the given ints. */
    public IndexSet(int[] values) {
        capacity = values.clone();
        count = values.length;
    }

    public void add(int v) {
        if (count == capacity.length) capacity = Arrays.copyOf(capacity, Math.max(4, count * 2));
        capacity[count++] = v;
    }

    public int get(int i) {
        if (i >= count) throw new IndexOutOfBoundsException();
        return capacity[i];
    }

    public int valueAt(int i) { return get(i); }

    public int indexOf(int v) {
        for (int i = 0; i < count; i++) if (capacity[i] == v) return i;
        return -1;
    }

    /** Throws unless start and count lie inside the list. */
    public boolean checkRange(int start, int n) {
        if (start < 0 || n < 0 || start + n > count) throw new IndexOutOfBoundsException();
        return true;
    }

    public void sort() { Arrays.sort(capacity, 0, count); }
    public int[] toArray() { return Arrays.copyOf(capacity, count); }
    public void clear() { count = 0; }

    /** Removes the int at index; the ints after it move down by one. */
    public void removeAt(int i) {
        if (i < 0 || i >= count) throw new IndexOutOfBoundsException();
        System.arraycopy(capacity, i + 1, capacity, i, count - i - 1);
        count--;
    }

    public void copyFrom(IndexSet other) {
        capacity = Arrays.copyOf(other.capacity, Math.max(other.count, 4));
        count = other.count;
    }
}
