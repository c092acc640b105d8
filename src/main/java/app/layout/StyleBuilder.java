package app.layout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A VML style attribute value: name:value pairs joined by ';' in the order the names were first set.
 * A null or empty value is left out; setting a name again replaces its value.
 */
public final class StyleBuilder {
    private final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public void set(String name, String value) {
        if (value != null && !value.isEmpty()) {
            values.put(name, value);
        }
    }

    public void setNumeric(String name, int value) {
        set(name, Integer.toString(value));
    }

    /** The style text, e.g. "position:absolute;width:10pt"; empty when nothing was set. */
    public String build() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : values.entrySet()) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.toString();
    }
}
