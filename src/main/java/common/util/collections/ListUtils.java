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

    /** Puts item at index, growing the list with nulls when it is shorter. */
    public static <T> void setAt(List<T> list, int index, T item) {
        while (list.size() <= index) {
            list.add(null);
        }
        list.set(index, item);
    }
}
