package app.codec;

import java.util.HashMap;
import java.util.Locale;

/**
 * Unit names and their codes. A name not registered looks up as ERROR.
 */
public final class UnitCodes {
    public static final int ERROR = Integer.MIN_VALUE;

    public final boolean caseSensitive;
    public final HashMap<String, Integer> codes = new HashMap<>();

    public UnitCodes(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    /** With unique set, a name registered twice throws. */
    public void register(String name, int code, boolean unique) {
        if (unique && codes.containsKey(key(name)))
            throw new IllegalArgumentException("Unit already registered: " + name);
        codes.put(key(name), code);
    }

    public int lookup(String name) {
        Integer code = codes.get(key(name));
        return code == null ? ERROR : code;
    }

    public static boolean isError(int code) {
        return code == ERROR;
    }

    private String key(String name) {
        return caseSensitive ? name : name.toLowerCase(Locale.ROOT);
    }
}
