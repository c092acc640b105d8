package app.util.collections;

import java.util.Collection;
import java.util.Map;

/** Untyped list and map adders used by the text run sorter. */
public final class CollectionHelper {
    private CollectionHelper() {}

    @SuppressWarnings("unchecked")
    public static void addItem(Collection list, Object item) { list.add(item); }

    @SuppressWarnings("unchecked")
    public static void addAll(Collection list, Collection items) { list.addAll(items); }

    /** Adds the items in the order the iterable hands them out (a ReversibleList's own order). */
    @SuppressWarnings("unchecked")
    public static void addAll(Collection list, Iterable items) { for (Object item : items) list.add(item); }

    @SuppressWarnings("unchecked")
    public static void putValue(Map map, Object key, Object value) { map.put(key, value); }
}
