package common.util.collections;

import java.util.List;

/**
 * List helpers.
 */
public final class ListUtils {
    /** Appends item at the end of list. */
    public static <T> void add(List<T> list, T item) {
        list.add(item);
    }
}
