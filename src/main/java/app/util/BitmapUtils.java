package app.util;

public class BitmapUtils {
    public static Object addArray(java.util.ArrayList p0, app.codec.Rectangle[] p1) { return null; }
    public static Object decodeBase64(java.lang.String p0) { return null; }
    public static Object heightOf(long p0) { return null; }
    public static boolean isZeroSize(java.lang.Object p0) { return false; }
    public static Object packSize(float p0, float p1) { return null; }
    public static Object put(java.util.HashMap<java.lang.String,java.lang.Integer> p0, java.lang.String p1, int p2) { return null; }
    public static Object unpackHeight(long p0) { return null; }
    public Object add(java.util.ArrayList<java.lang.String> p0, java.lang.String p1) { return null; }
    public Object addAll(java.util.ArrayList p0, java.util.ArrayList p1) { return null; }
    public Object addAll(java.util.ArrayList<app.codec.Flag> p0, java.util.Collection<app.codec.Flag> p1) { return null; }
    public Object pack(float p0, float p1) { return null; }
    public Object putEntry(java.util.HashMap p0, java.lang.String p1, java.lang.String p2) { return null; }
    public Object unpackSecond(java.lang.Object p0) { return null; }
}
