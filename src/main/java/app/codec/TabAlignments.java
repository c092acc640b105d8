package app.codec;

import java.util.HashMap;
import java.util.Locale;

/**
 * A two-way table between keywords and integer codes: each entry is registered name -> code (byName,
 * also nameToCode) and code -> name (byValue, also byId, codeToName). indexOf gives Integer.MIN_VALUE for
 * a name that is not there. With caseSensitive false, names match in any case.
 */
public class TabAlignments {
    public final boolean caseSensitive;
    public final NameCodes byName = new NameCodes();
    public final NameCodes nameToCode = byName;
    public final CodeNames byValue = new CodeNames();
    public final CodeNames byId = byValue;
    public final CodeNames codeToName = byValue;

    public TabAlignments(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    private String key(String name) {
        return caseSensitive ? name : name.toLowerCase(Locale.ROOT);
    }

    /** Registers the pair both ways. */
    public void put(String name, int code) {
        byName.put(name, code, false);
        byValue.put(code, name, false);
    }

    public int indexOf(String name) {
        Integer code = name == null ? null : byName.map.get(key(name));
        return code == null ? Integer.MIN_VALUE : code;
    }

    /** The code of name, or fallback when the table does not hold it. */
    public int parse(String name, int fallback) {
        int code = indexOf(name);
        return code == Integer.MIN_VALUE ? fallback : code;
    }

    public String getOrDefault(int code, String fallback) {
        String name = byValue.map.get(code);
        return name == null ? fallback : name;
    }

    /** parse under the name its ODF readers use (StyleImporter, VmlShapeReader). */
    public int lookup(String name, int fallback) { return parse(name, fallback); }

    /** getOrDefault under the names its writers use (FrameWriter, ParagraphWriter; DocumentSaver getName). */
    public String lookup(int code, String fallback) { return getOrDefault(code, fallback); }
    public String getName(int code, String fallback) { return getOrDefault(code, fallback); }
    /** getOrDefault under the name LabelUtil's chart writers use (EnumNames nameOf). */
    public String nameOf(int code, String fallback) { return getOrDefault(code, fallback); }

    /** parse under the name TextStyleConverter uses. */
    public int parseOrDefault(String name, int fallback) { return parse(name, fallback); }

    /** Name -> code. With add, a name already there is an error. */
    public final class NameCodes {
        final HashMap<String, Integer> map = new HashMap<>();

        public void put(String name, int code, boolean add) {
            if (map.putIfAbsent(key(name), code) != null) {
                if (add) throw new IllegalArgumentException("duplicate name " + name);
                map.put(key(name), code);
            }
        }

        public void putValue(String name, int code, boolean add) { put(name, code, add); }

        public void addByName(String name, int code, boolean add) { put(name, code, add); }
    }

    /** Code -> name. With add, a code already there is an error. */
    public static final class CodeNames {
        final HashMap<Integer, String> map = new HashMap<>();

        public void put(int code, String name, boolean add) {
            if (map.putIfAbsent(code, name) != null) {
                if (add) throw new IllegalArgumentException("duplicate code " + code);
                map.put(code, name);
            }
        }

        public void putName(int code, String name, boolean add) { put(code, name, add); }

        public void addById(int code, String name, boolean add) { put(code, name, add); }
    }
}
