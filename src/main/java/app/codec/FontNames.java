package app.codec;

public class FontNames {
    public static java.lang.String[] names;
    public static Object escape(char p0) { return null; }
    public static Object mapChar(char p0) { return null; }
    public static Object normalize(java.lang.String p0) { return null; }
    public static Object normalize(char p0) { return null; }
    public static Object requiresFallback(java.lang.Object p0) { return null; }
}
