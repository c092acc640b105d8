// Stand-in: the translated revision and comment labels of the field result (FieldConverter looks each up by the version name from ResourceLoader and writes its own English text when there is none: "Deleted", "Moved (insertion) [{0}]", "Moved down [{0}]", "Moved up [{0}]", "Formatted", "Commented"); no file gives the translations, so the maps are empty and every label takes that English text.
package app.layout;

import java.util.HashMap;
import java.util.Map;

public final class LabelKeys {
    public static final Map<String, String> deleted = new HashMap<>();
    public static final Map<String, String> movedInsertion = new HashMap<>();
    public static final Map<String, String> movedDown = new HashMap<>();
    public static final Map<String, String> movedUp = new HashMap<>();
    public static final Map<String, String> formatted = new HashMap<>();
    public static final Map<String, String> commented = new HashMap<>();
}
