package app.codec;

public class FontNames {
    public static java.lang.String[] names;
    public static Object escape(char p0) { return null; }
    public static Object mapChar(char p0) { return null; }
    public static java.lang.String normalize(java.lang.String p0) { return null; }
    public static java.lang.String normalize(char p0) { return null; }
    public static Object requiresFallback(java.lang.Object p0) { return null; }
}
