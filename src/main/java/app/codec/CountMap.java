package app.codec;

import java.util.HashMap;

/**
 * Counts by key. get gives MISSING for a key never put; put with add set insists that the key is new.
 */
public class CountMap<K> {
    public static final int MISSING = Integer.MIN_VALUE;

    public HashMap<K, Integer> counts = new HashMap<>();

    public static boolean isPresent(int count) {
        return count != MISSING;
    }

    public int get(K key) {
        Integer count = counts.get(key);
        return count == null ? MISSING : count;
    }

    public void put(K key, int count, boolean add) {
        if (add && counts.containsKey(key))
            throw new IllegalArgumentException("An item with the same key has already been added.");
        counts.put(key, count);
    }
}
