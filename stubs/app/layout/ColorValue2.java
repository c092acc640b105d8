package app.layout;

/**
 * Stand-in for the engine type ColorValue2 (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class ColorValue2 {
    public static Object AUTO;
    public static Object EMPTY;
    public static Object ENABLED;
    public static Object FALSE;
    public static Object NONE;
    public static Object ON;
    public static Object TRUE;
    public static Object TRUE_VALUE;
    public static Object standard;
    public static Object fromBoolean(java.lang.Boolean p0) { return null; }
    public Object getValue() { return null; }
}
