package app.codec;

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
