package app.codec;

import java.util.HashMap;
import java.util.Map;

/** A map from int keys to int values. */
public class IntKeyMap {
    public final Map<Integer, Integer> data = new HashMap<>();

    public void put(int key, int value) { data.put(key, value); }

    /** The value under the key in the map's data, or the default when the key is absent. */
    public static int getOrDefault(Map<Integer, Integer> data, int key, int defaultValue) {
        Integer value = data.get(key);
        return value != null ? value : defaultValue;
    }
}
