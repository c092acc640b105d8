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

    /** The text of the first switch of this name's argument (FieldResult.getText), or null when it has none. */
    public final String getValue(String name, boolean isList) {
        FieldEntry entry = find(name);
        return entry != null && entry.argument != null ? entry.argument.getText(isList) : null;
    }
}
