package app.layout;

public class ColorValue2 {
    public static Object AUTO;
    public static Object EMPTY;
    public static Object FALSE;
    public static Object NONE;
    public static Object ON;
    public static Object TRUE;
    public static Object TRUE_VALUE;
    public Object standard;
    public Object getValue() { return null; }
}
