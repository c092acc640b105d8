package app.codec;

/**
 * Stand-in for the engine type Formattable (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class Formattable {
    public static app.codec.Formattable DEFAULT;
    public static app.codec.Formattable EMPTY;
    public static Object defaultId;
    public Formattable(byte[] p0) {}
    public Formattable(java.lang.String p0) {}
    public static boolean areEqual(app.codec.Formattable p0, app.codec.Formattable p1) { return java.util.Objects.equals(p0, p1); }
    public static Object getDefaultName() { return null; }
    public static Object nextId() { return null; }
}
