package app.codec;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A dictionary from names to values that keeps insertion order. Its entry table is open to callers that walk it:
 * entry i holds keys.get(i) and values.get(i); hashCodes[i] (also slotStates) is negative for a removed entry;
 * count (also slotCount) entries are in use; version changes on every change.
 */
public class NameTree<T> implements Iterable<T> {
    public ArrayList<String> keys = new ArrayList<>();
    public ArrayList<T> values = new ArrayList<>();
    public int[] hashCodes = new int[8];
    public int[] slotStates = hashCodes;
    public int count;
    public int slotCount;
    public int version;

    public NameTree() {}

    public NameTree(int capacity) {}

    /** With ignoreCase, keys that differ only in case are the same key. */
    public NameTree(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    public NameTree(int capacity, boolean ignoreCase) {
        this(ignoreCase);
    }

    public boolean ignoreCase;

    private int hash(String key) {
        return key == null ? 0 : (ignoreCase ? key.toLowerCase(java.util.Locale.ROOT) : key).hashCode() & 0x7FFFFFFF;
    }

    public int indexOf(String key) {
        int h = hash(key);
        for (int i = 0; i < count; i++)
            if (hashCodes[i] == h && (ignoreCase && key != null ? key.equalsIgnoreCase(keys.get(i)) : java.util.Objects.equals(keys.get(i), key))) return i;
        return -1;
    }

    public boolean containsKey(String key) { return indexOf(key) >= 0; }

    /** True when some key maps to this value. */
    public boolean contains(Object value) { return values.contains(value); }

    public T get(String key) {
        int i = indexOf(key);
        return i < 0 ? null : values.get(i);
    }

    public T lookup(String key) { return get(key); }

    public void put(String key, T value) { put(key, value, false); }

    /** Sets the value; with add, a key already there is an error. */
    public void put(String key, T value, boolean add) {
        int i = indexOf(key);
        if (i >= 0) {
            if (add) throw new IllegalArgumentException("An item with the same key has already been added.");
            values.set(i, value);
        } else {
            if (count == hashCodes.length) slotStates = hashCodes = java.util.Arrays.copyOf(hashCodes, count * 2);
            hashCodes[count] = hash(key);
            keys.add(key);
            values.add(value);
            slotCount = ++count;
        }
        version++;
    }

    public void add(String key, T value) { put(key, value, true); }

    /** put(key, value, add): with add, a key already there is an error. */
    public void add(String key, T value, boolean add) { put(key, value, add); }

    public boolean remove(String key) {
        int i = indexOf(key);
        if (i < 0) return false;
        hashCodes[i] = -1;
        keys.set(i, null);
        values.set(i, null);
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

    /** The keys of the live entries, in order. */
    public ArrayList<String> keys() {
        ArrayList<String> live = new ArrayList<>();
        for (int i = 0; i < count; i++) if (hashCodes[i] >= 0) live.add(keys.get(i));
        return live;
    }

    /** The values of the live entries, in order. */
    public ArrayList<T> values() {
        ArrayList<T> live = new ArrayList<>();
        for (int i = 0; i < count; i++) if (hashCodes[i] >= 0) live.add(values.get(i));
        return live;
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
}
