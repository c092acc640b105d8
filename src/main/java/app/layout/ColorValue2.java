package app.layout;

public class ColorValue2 {
    public static Object AUTO;
    public static Object EMPTY;
    public Object ENABLED;
    public static Object FALSE;
    public static Object NONE;
    public static Object ON;
    public static Object TRUE;
    public static Object TRUE_VALUE;
    public Object standard;
    public static Object fromBoolean(java.lang.Boolean p0) { return null; }
    public Object getValue() { return null; }
}
