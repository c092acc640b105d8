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

    /** The value as it is stored (an array for vector properties). */
    public final Object getRawValue() {
        return value;
    }

    /** The value as an int: a number is truncated, a boolean gives 1 or 0, text is parsed. */
    public final int toInt() {
        if (value instanceof Number) return ((Number) value).intValue();
        if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
        return Integer.parseInt(toString().trim());
    }

    /** The value as a date (type 1). */
    public final JsonFormattable toDate() {
        return (JsonFormattable) value;
    }

    /** The value as a boolean (type 0). */
    public final boolean toBool() {
        return (Boolean) value;
    }

    /** The value as a number: a number as it is, a boolean 1 or 0, text parsed. */
    public final double toNumber() {
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
        return Double.parseDouble(toString().trim());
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
