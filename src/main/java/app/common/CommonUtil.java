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

    /** Both null, or equal. */
    public static boolean equalsNullSafe(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    /** The colour a fraction t of the way from a to b, each channel (alpha too) rounded. */
    public static app.codec.Color2 lerpBounds(app.codec.Color2 a, app.codec.Color2 b, float t) {
        return new app.codec.Color2(lerp(a.getAlpha(), b.getAlpha(), t), lerp(a.getRed(), b.getRed(), t),
                lerp(a.getGreen(), b.getGreen(), t), lerp(a.getBlue(), b.getBlue(), t));
    }

    private static int lerp(int from, int to, float t) {
        return Math.round(from + (to - from) * t);
    }
}
