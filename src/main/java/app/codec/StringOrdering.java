package app.codec;

import java.util.Comparator;

public final class StringOrdering {
    /** The ordinal string order that ArrayUtil.searchSortedStrings expects its range sorted by. */
    public static Comparator<String> comparator() {
        return StringOrderComparator.INSTANCE;
    }
}
