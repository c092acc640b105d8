package app.codec;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A map from int keys to values kept in key order; entries are reached by key or by index
 * (keyAt, valueAt), count is the number of entries.
 */
public class SortedIntMap<T> {
    public int[] keys = new int[4];
    public ArrayList<T> values = new ArrayList<>();
    public int count;

    public SortedIntMap() {
    }

    /** An empty map with room for capacity keys. */
    public SortedIntMap(int capacity) {
        keys = new int[Math.max(capacity, 4)];
    }

    public boolean containsKey(int key) {
        return indexOfKey(key) >= 0;
    }

    /** Puts the entry at the given index; the caller keeps the keys in order. */
    public void insertAt(int index, int key, T value) {
        if (count == keys.length) keys = Arrays.copyOf(keys, count * 2);
        System.arraycopy(keys, index, keys, index + 1, count - index);
        keys[index] = key;
        values.add(index, value);
        count++;
    }

    /** The index of the key, or a negative number when it is absent. */
    public int indexOfKey(int key) {
        return Arrays.binarySearch(keys, 0, count, key);
    }

    public T get(int key) {
        int i = indexOfKey(key);
        return i < 0 ? null : values.get(i);
    }

    /** Sets the value of the key, adding the key in its place when it is new. */
    public void put(int key, T value) {
        int i = indexOfKey(key);
        if (i >= 0) {
            values.set(i, value);
            return;
        }
        i = -i - 1;
        if (count == keys.length) keys = Arrays.copyOf(keys, count * 2);
        System.arraycopy(keys, i, keys, i + 1, count - i);
        keys[i] = key;
        values.add(i, value);
        count++;
    }

    /** Adds an entry; the same as put, made for keys that come in order. */
    public void append(int key, T value) {
        put(key, value);
    }

    public int keyAt(int index) {
        if (index >= count) throw new IndexOutOfBoundsException();
        return keys[index];
    }

    public T valueAt(int index) {
        return values.get(index);
    }

    public void removeAt(int index) {
        if (index >= count) throw new IndexOutOfBoundsException();
        System.arraycopy(keys, index + 1, keys, index, count - index - 1);
        values.remove(index);
        count--;
    }

    public void clear() {
        values.clear();
        count = 0;
    }

    @Override
    public int hashCode() {
        return 31 * Arrays.hashCode(Arrays.copyOf(keys, count)) + values.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SortedIntMap && Arrays.equals(keys, 0, count, ((SortedIntMap<?>) o).keys, 0, ((SortedIntMap<?>) o).count)
                && values.equals(((SortedIntMap<?>) o).values);
    }
}
