package app.codec;

import java.util.HashMap;
import java.util.Locale;

/**
 * A two-way table between keywords and their integer codes: each pair is registered by name
 * (byName, also nameToCode) and by code (byValue, also byId and codeToName). A table built case
 * sensitive matches names exactly; otherwise names match in any case.
 */
public class TabAlignments {
    /** Keyword to code. */
    public final class NameMap {
        final HashMap<String, Integer> codes = new HashMap<>();

        /** With add, a name registered already is an error; without, the new code replaces it. */
        public void put(String name, int code, boolean add) {
            String key = key(name);
            if (add && codes.containsKey(key)) {
                throw new IllegalArgumentException("An item with the same key has already been added.");
            }
            codes.put(key, code);
        }

        public void putValue(String name, int code, boolean add) {
            put(name, code, add);
        }

        public void addByName(String name, int code, boolean add) {
            put(name, code, add);
        }
    }

    /** Code to keyword. */
    public static final class CodeMap {
        final HashMap<Integer, String> names = new HashMap<>();

        /** With add, a code registered already is an error; without, the new name replaces it. */
        public void put(int code, String name, boolean add) {
            if (add && names.containsKey(code)) {
                throw new IllegalArgumentException("An item with the same key has already been added.");
            }
            names.put(code, name);
        }

        public void putName(int code, String name, boolean add) {
            put(code, name, add);
        }

        public void addById(int code, String name, boolean add) {
            put(code, name, add);
        }
    }

    public final boolean caseSensitive;
    public final NameMap byName = new NameMap();
    public final NameMap nameToCode = byName;
    public final CodeMap byValue = new CodeMap();
    public final CodeMap byId = byValue;
    public final CodeMap codeToName = byValue;

    public TabAlignments(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    String key(String name) {
        return caseSensitive || name == null ? name : name.toLowerCase(Locale.ROOT);
    }

    /** Registers the pair both ways; a name or code there already takes the new partner. */
    public void put(String name, int code) {
        byName.put(name, code, false);
        byValue.put(code, name, false);
    }

    /** The code of a keyword, or -1 when it is not in the table. */
    public int indexOf(String name) {
        Integer code = byName.codes.get(key(name));
        return code == null ? -1 : code;
    }

    /** The keyword of a code, or the default when the code is not in the table. */
    public String getOrDefault(int code, String defaultName) {
        String name = byValue.names.get(code);
        return name == null ? defaultName : name;
    }

    public String nameFor(int code, String defaultName) {
        return getOrDefault(code, defaultName);
    }
}
