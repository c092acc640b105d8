package app.util;

import java.util.Collection;

/** Small collection helpers of the engine. */
public final class Helpers {
    private Helpers() {}

    @SuppressWarnings("unchecked")
    public static void addItem(Collection list, Object item) { list.add(item); }
}
