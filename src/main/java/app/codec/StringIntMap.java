package app.codec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * A dictionary from strings to ints that keeps insertion order. A key that is not there reads as
 * Integer.MIN_VALUE (see isMissing), both as a value (get) and as a slot (indexOf).
 */
public class StringIntMap {
    public static final int MISSING = Integer.MIN_VALUE;
    public boolean ignoreCase;
    public HashMap<String, Integer> slots = new HashMap<>();
    public ArrayList<String> keys = new ArrayList<>();
    public ArrayList<Integer> values = new ArrayList<>();

    public StringIntMap() {
        this(false);
    }

    /** With ignoreCase, keys differing only in letter case are one key. */
    public StringIntMap(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    public static boolean isMissing(int value) {
        return value == MISSING;
    }

    public static boolean isAbsent(int value) {
        return value == MISSING;
    }

    private String norm(String key) {
        return ignoreCase && key != null ? key.toLowerCase(Locale.ROOT) : key;
    }

    /** The slot of the key in insertion order, or MISSING. */
    public int indexOf(String key) {
        Integer slot = slots.get(norm(key));
        return slot == null ? MISSING : slot;
    }

    public boolean containsKey(String key) {
        return slots.containsKey(norm(key));
    }

    /** The value of the key, or MISSING. */
    public int get(String key) {
        int slot = indexOf(key);
        return slot == MISSING ? MISSING : values.get(slot);
    }

    /** Sets the value; with add, a key already there is an error. */
    public void put(String key, int value, boolean add) {
        int slot = indexOf(key);
        if (slot != MISSING) {
            if (add) throw new IllegalArgumentException("An item with the same key has already been added.");
            values.set(slot, value);
        } else {
            slots.put(norm(key), keys.size());
            keys.add(key);
            values.add(value);
        }
    }

    public int size() {
        return keys.size();
    }
}
