package app.util;

import java.util.Collection;
import java.util.Map;

/**
 * Adding to a collection and removing a key from a map, for the engine's lists and maps.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static <T> void add(Collection<T> collection, T item) {
        collection.add(item);
    }

    public static <K, V> V remove(Map<K, V> map, Object key) {
        return map.remove(key);
    }
}
