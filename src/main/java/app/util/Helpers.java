package app.util;

import app.codec.GeometryUtil;

import java.util.Collection;

/** Small collection helpers of the engine. */
public final class Helpers {
    private Helpers() {}

    @SuppressWarnings("unchecked")
    public static void addItem(Collection list, Object item) { list.add(item); }

    @SuppressWarnings("unchecked")
    public static void addToList(Collection list, Object item) { list.add(item); }

    @SuppressWarnings("unchecked")
    public static void addAll(Collection list, Collection items) { list.addAll(items); }

    /** A size packed into one long: the width's float bits low, the height's high. */
    public static long packSize(float width, float height) { return GeometryUtil.pack(width, height); }

    public static float unpackHeight(long size) { return GeometryUtil.unpackY(size); }

    /** The float in the high 32 bits of a packed pair (a size's height). */
    public static float unpackHighFloat(long packed) { return GeometryUtil.unpackY(packed); }

    /** Both width and height are zero. */
    public static boolean isEmptySize(long size) { return Float.intBitsToFloat((int) size) == 0f && unpackHeight(size) == 0f; }
}
