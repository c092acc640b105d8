package app.codec;

public class ByteArrayUtil {
    public static java.lang.String combine(java.lang.String p0, java.lang.String p1) { return null; }
    public static Object decode(java.lang.String p0) { return null; }
    public static java.lang.String getBaseName(java.lang.String p0) { return null; }
    public static java.lang.String getDirectoryName(java.lang.String p0) { return null; }
    public static Object getExtension(java.lang.String p0) { return null; }
    public static java.lang.String getFileName(java.lang.String p0) { return null; }
    public static boolean isRooted(java.lang.String p0) { return false; }
    public static Object joinPath(java.lang.String p0, java.lang.String p1) { return null; }
    public static java.lang.String normalizePath(java.lang.String p0) { return null; }
}
