// Stand-in: the VML group "edit as" properties of a shape; here it keeps the properties it is handed and writes nothing (neutral results: no edit-as value, no output).
package app.layout;

import java.util.LinkedHashMap;

public final class EditAsProps {
    public WriteContext context;
    public PropertySink writer;
    /** The properties handed in, by key; a later value for a key replaces the earlier one. */
    public LinkedHashMap<Integer, Object> properties = new LinkedHashMap<>();

    public EditAsProps(WriteContext context, PropertySink writer) {
        this.context = context;
        this.writer = writer;
    }

    public void applyProperty(int key, Object value) {
        this.properties.put(key, value);
    }

    /** Which property holds the edit-as kind, and its names, are shown by no caller. */
    public String getEditAs() {
        return null;
    }

    public void writeEditAsTail() {
    }
}
