package app.layout;

/**
 * Stand-in for the engine type DataCell (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class DataCell {
    public Object index;
    public Object kind;
    public Object x;
    public static boolean isBlank(Object p0) { return false; }
    public static boolean isEmpty(app.layout.DataCell p0) { return false; }
    public static boolean isMissing(app.layout.DataCell p0) { return false; }
    public Object getSize() { return null; }
    public Object getValue() { return null; }
    public boolean isValid() { return false; }
    public boolean numericValue() { return false; }
    public Object value() { return null; }
}
