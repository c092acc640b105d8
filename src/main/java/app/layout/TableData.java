package app.layout;

import java.util.HashMap;

/**
 * The properties read from an ActiveX form control's stream, by property id (31000 and up); a
 * property the stream does not carry is absent (get gives null).
 */
public class TableData {
    public final HashMap<Integer, Object> values = new HashMap<>();

    public Object get(int id) {
        return values.get(id);
    }

    public void put(int id, Object value) {
        values.put(id, value);
    }

    public void setFlag(int id, boolean on) {
        values.put(id, on);
    }
}
