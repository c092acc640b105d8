package app.layout;

public class DataCell {
    public Object index;
    public Object kind;
    public Object x;
    public static boolean isEmpty(app.layout.DataCell p0) { return false; }
    public static boolean isMissing(app.layout.DataCell p0) { return false; }
    public Object getSize() { return null; }
    public Object getValue() { return null; }
    public boolean isValid() { return false; }
    public boolean numericValue() { return false; }
    public Object value() { return null; }
}
