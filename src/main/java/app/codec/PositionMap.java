package app.codec;

import java.util.HashMap;

/**
 * An int position per object; get gives MISSING for an object without one (isMissing tells it).
 */
public class PositionMap<K> {
    public static final int MISSING = Integer.MIN_VALUE;
    private final HashMap<K, Integer> map = new HashMap<>();

    public static boolean isMissing(int position) {
        return position == MISSING;
    }

    public int get(K key) {
        Integer position = map.get(key);
        return position == null ? MISSING : position;
    }

    /** Sets the position; with add, an object already there is an error. */
    public void put(K key, int position, boolean add) {
        if (add && map.containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        map.put(key, position);
    }
}
