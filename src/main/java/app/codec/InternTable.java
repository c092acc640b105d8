package app.codec;

import java.util.HashMap;

/**
 * A table of interned names: add gives back the one stored instance of each name.
 */
public final class InternTable {
    private final HashMap<String, String> names = new HashMap<>();

    public String add(String name) {
        String stored = names.get(name);
        if (stored == null) {
            names.put(name, name);
            stored = name;
        }
        return stored;
    }
}
