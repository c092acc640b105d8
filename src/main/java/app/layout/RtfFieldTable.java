// Result type of ParseContext.fields, written from its caller FieldInstructionHandler:46 (setField(index, value, true)): the parsed field values by index.
package app.layout;

import java.util.HashMap;

public final class RtfFieldTable {
    private final HashMap<Integer, String> values = new HashMap<>();

    /** Stores the value under the index. Stand-in for the flag: no caller shows what it changes, so it is not kept. */
    public void setField(int index, String value, boolean flag) {
        this.values.put(index, value);
    }
}
