package app.layout.util;

import app.codec.OrderedCounter;

public final class MapUtil {
    /** The value stored under the name, or null when the name is absent. */
    public static String getValueForName(OrderedCounter<String> map, String name) {
        return map.get(name);
    }
}
