package app.common;

import app.codec.GeometryUtil;
import java.util.List;
import java.util.Map;

/**
 * Small list, map and size helpers.
 */
public final class CommonUtil {
    /** Appends item at the end of list. */
    public static <T> void append(List<? super T> list, T item) {
        list.add(item);
    }

    /** Adds item to the collection. */
    public static <T> void addItem(java.util.Collection<? super T> list, T item) {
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

    /** Two floats packed in one long, x low and y high. */
    public static long packFloats(float x, float y) {
        return GeometryUtil.pack(x, y);
    }

    /** The high float of a packed pair: the height of a size, the y of a point. */
    public static float getHigh(long packed) {
        return GeometryUtil.unpackY(packed);
    }

    /** The height of a size packed by packSize. */
    public static float unpackHeight(long size) {
        return GeometryUtil.unpackY(size);
    }
}
