package app.codec;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A dictionary from int keys to values kept in key order (an LruCache keeps the order of adding). Its entry
 * table is open to callers that walk it: entry i holds keys.get(i) and values.get(i) (also keyAt(i), valueAt(i));
 * hashCodes[i] (also slotStates) is never negative, as a removed entry leaves the table; count (also slotCount)
 * entries are in use; version changes on every change.
 */
public class IntMap<T> implements Iterable<T> {
    public ArrayList<Integer> keys = new ArrayList<>();
    public ArrayList<T> values = new ArrayList<>();
    public int[] hashCodes = new int[8];
    public int[] slotStates = hashCodes;
    public int count;
    public int slotCount;
    public int version;

    public IntMap() {}

    public IntMap(int capacity) {}

    public int indexOf(int key) {
        int h = key & 0x7FFFFFFF;
        for (int i = 0; i < count; i++)
            if (hashCodes[i] == h && keys.get(i) == key) return i;
        return -1;
    }

    public boolean containsKey(int key) { return indexOf(key) >= 0; }

    public T get(int key) {
        int i = indexOf(key);
        return i < 0 ? null : values.get(i);
    }

    public void put(int key, T value) { put(key, value, false); }

    /** Sets the value; with add, a key already there is an error. */
    public void put(int key, T value, boolean add) {
        int i = indexOf(key);
        if (i >= 0) {
            if (add) throw new IllegalArgumentException("An item with the same key has already been added.");
            values.set(i, value);
        } else {
            if (count == hashCodes.length) slotStates = hashCodes = java.util.Arrays.copyOf(hashCodes, count * 2);
            int at = insertionPoint(key);
            System.arraycopy(hashCodes, at, hashCodes, at + 1, count - at);
            hashCodes[at] = key & 0x7FFFFFFF;
            keys.add(at, key);
            values.add(at, value);
            slotCount = ++count;
        }
        version++;
    }

    /** Where a new key goes: before the first greater key. */
    protected int insertionPoint(int key) {
        int at = 0;
        while (at < count && keys.get(at) < key) at++;
        return at;
    }

    public void add(int key, T value) { put(key, value, true); }
    public void set(int key, T value, boolean add) { put(key, value, add); }

    public boolean remove(int key) {
        int i = indexOf(key);
        if (i < 0) return false;
        System.arraycopy(hashCodes, i + 1, hashCodes, i, count - i - 1);
        keys.remove(i);
        values.remove(i);
        slotCount = --count;
        version++;
        return true;
    }

    public int size() {
        int n = 0;
        for (int i = 0; i < count; i++) if (hashCodes[i] >= 0) n++;
        return n;
    }

    public int getCount() { return size(); }

    public void clear() {
        keys.clear();
        values.clear();
        count = slotCount = 0;
        version++;
    }

    /** The value of the index-th live entry. */
    public T valueAt(int index) {
        for (int i = 0; i < count; i++) if (hashCodes[i] >= 0 && index-- == 0) return values.get(i);
        throw new IndexOutOfBoundsException();
    }

    @Override
    public Iterator<T> iterator() {
        ArrayList<T> live = new ArrayList<>();
        for (int i = 0; i < count; i++) if (hashCodes[i] >= 0) live.add(values.get(i));
        return live.iterator();
    }

    /** The live values in table order (key order; an LruCache's in the order of adding). */
    public Iterable<T> entries() { return this; }

    public Iterable<T> values() { return this; }

    public int keyAt(int index) {
        for (int i = 0; i < count; i++) if (hashCodes[i] >= 0 && index-- == 0) return keys.get(i);
        throw new IndexOutOfBoundsException();
    }

    /** Removes the index-th live entry. */
    public void removeAt(int index) { remove(keyAt(index)); }

    public int lookupIndex(int key) { return indexOf(key); }
    public int indexOfKey(int key) { return indexOf(key); }
}
