package app.layout.util;

import java.util.HashMap;
import java.util.HashSet;

/** Turns names (file names, hrefs) into XML ids, unique within one set. */
public final class IdUtil {
    private IdUtil() {}

    /**
     * Maps each name to an id made of its letters, digits, '-', '_' and '.', starting with a letter
     * or '_' ("1.png" gives "_1.png", "ch 1.html" gives "ch_1.html"); a clash gets "-2", "-3" ... appended.
     * A name met again keeps its first id.
     */
    public static HashMap<String, String> createUniqueIds(Iterable<String> names) {
        HashMap<String, String> ids = new HashMap<>();
        HashSet<String> used = new HashSet<>();
        for (String name : names) {
            if (ids.containsKey(name)) continue;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < name.length(); i++) {
                char c = name.charAt(i);
                sb.append(Character.isLetterOrDigit(c) || c == '-' || c == '_' || c == '.' ? c : '_');
            }
            if (sb.length() == 0 || !(Character.isLetter(sb.charAt(0)) || sb.charAt(0) == '_')) sb.insert(0, '_');
            String id = sb.toString();
            for (int n = 2; used.contains(id); n++) id = sb + "-" + n;
            used.add(id);
            ids.put(name, id);
        }
        return ids;
    }
}
