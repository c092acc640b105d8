package app.common;

import app.codec.GeometryUtil;
import java.util.List;
import java.util.Map;

/**
 * Small list, map and size helpers.
 */
public final class CommonUtil {
    /** Appends item at the end of list. */
    public static <T> void append(List<T> list, T item) {
        list.add(item);
    }

    /** Maps key to value, replacing what the key held. */
    public static <K, V> void put(Map<K, V> map, K key, V value) {
        map.put(key, value);
    }

    /** A width and height packed in one long, as GeometryUtil packs a pair. */
    public static long packSize(float width, float height) {
        return GeometryUtil.pack(width, height);
    }

    /** The height of a size packed by packSize. */
    public static float unpackHeight(long size) {
        return GeometryUtil.unpackY(size);
    }
}
