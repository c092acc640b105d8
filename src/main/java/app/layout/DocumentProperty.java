package app.layout;

import app.codec.JsonFormattable;

/** One document property: a name and a typed value, with the bookmark or source it links to (label). */
public class DocumentProperty {
    public final String name;
    public Object value;
    public String label;

    public DocumentProperty(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public final Object getValue() {
        return value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    /** The type by the value: 0 boolean, 1 date, 2 number, 3 integer, 4 string. */
    public final int getType() {
        if (value instanceof Boolean) return 0;
        if (value instanceof JsonFormattable) return 1;
        if (value instanceof Double) return 2;
        if (value instanceof Integer) return 3;
        return 4;
    }

    /** The value as text; an unset value gives the empty string. */
    @Override
    public String toString() {
        return value == null ? "" : value.toString();
    }
}
