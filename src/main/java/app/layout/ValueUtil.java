package app.layout;

import java.util.ArrayList;
import java.util.List;

/** Reading attribute values. */
public final class ValueUtil {
    private ValueUtil() {
    }

    /** The names of an HTML class attribute: the words between white space, in order, without empty ones. */
    public static String[] splitClasses(String value) {
        List<String> names = new ArrayList<>();
        for (String name : value.trim().split("[ \\t\\n\\f\\r]+")) {
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return names.toArray(new String[0]);
    }
}
