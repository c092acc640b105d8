package app.layout;

import app.codec.StringUtil;
import java.util.ArrayList;

/** The switches of a field code in their order; find gives the first of a name (case ignored), or null. */
public class FieldSwitches {
    public ArrayList<FieldEntry> entries = new ArrayList<>();

    public final FieldEntry find(String name) {
        for (FieldEntry entry : entries) {
            if (StringUtil.equalsIgnoreCase(entry.name, name)) {
                return entry;
            }
        }
        return null;
    }
}
