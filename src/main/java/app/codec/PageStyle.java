package app.codec;

import java.util.LinkedHashMap;

/**
 * A dictionary from int keys to int values. get answers MISSING (Integer.MIN_VALUE) for a key that is not there;
 * isMissing (isUnset, isUnmapped) tests for it. version changes on every change.
 */
public class PageStyle {
    public static final int MISSING = Integer.MIN_VALUE;
    private final LinkedHashMap<Integer, Integer> map = new LinkedHashMap<>();
    public int version;
    public int count;

    public static boolean isMissing(int v) { return v == MISSING; }
    public static boolean isUnset(int v) { return v == MISSING; }
    public static boolean isUnmapped(int v) { return v == MISSING; }

    public int get(int key) {
        Integer v = map.get(key);
        return v == null ? MISSING : v;
    }

    public boolean containsKey(int key) { return map.containsKey(key); }

    public boolean containsValue(int value) { return map.containsValue(value); }

    /** Sets the value; with add, a key already there is an error. */
    public void put(int key, int value, boolean add) {
        if (add && map.containsKey(key)) throw new IllegalArgumentException("An item with the same key has already been added.");
        map.put(key, value);
        count = map.size();
        version++;
    }

    public void set(int key, int value, boolean add) { put(key, value, add); }

    public int size() { return map.size(); }

    /** Removes every key. */
    public void clear() {
        map.clear();
        count = 0;
        version++;
    }

    /** The keys, in the order they were first put. */
    public java.util.Set<Integer> keys() { return map.keySet(); }
}
