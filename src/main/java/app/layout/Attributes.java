package app.layout;

import java.util.ArrayList;

/**
 * The attributes of a markup element (Item): name/value pairs in document order, and a version the
 * element's caches (its class names) are checked against.
 */
public final class Attributes {
    public final Pairs pairs = new Pairs();
    public long version;

    /** The pair of the given name, or null when the element has none. */
    public KeyPair getAttribute(String name) {
        for (KeyPair pair : pairs) {
            if (pair.first.equals(name)) {
                return pair;
            }
        }
        return null;
    }

    /** The value of the named attribute, or defaultValue when there is none. */
    public String get(String name, String defaultValue) {
        KeyPair pair = getAttribute(name);
        return pair != null ? pair.second : defaultValue;
    }

    public String getString(String name, String defaultValue) {
        return get(name, defaultValue);
    }

    public String getStringOr(String name, String defaultValue) {
        return get(name, defaultValue);
    }

    /** The value of the named attribute as an integer, or defaultValue when there is none or it is no number. */
    public int getInt(String name, int defaultValue) {
        String value = get(name, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public int getIntOr(String name, int defaultValue) {
        return getInt(name, defaultValue);
    }

    /**
     * Two attribute sets (TextRunAdjuster: the states of two table rows) agree on every key in keys:
     * each key is unset in both or holds equal values.
     */
    public static boolean matchesStyles(AttributeMap first, AttributeMap second, int[] keys) {
        for (int key : keys) {
            if (!java.util.Objects.equals(first.get(key), second.get(key))) {
                return false;
            }
        }
        return true;
    }

    /** The pairs in document order. */
    public static final class Pairs extends ArrayList<KeyPair> {
        public Iterable<KeyPair> asIterable() {
            return this;
        }
    }

    // Stand-in: no attribute value is recognized as its default yet (ListItemRenderer counts a non-default value as a symbol run).
    public static boolean isDefault(Object value) {
        return false;
    }
}
