package app.common.util;

public class BitmapUtils {
    public static Object addTo(java.util.ArrayList<java.lang.String> p0, java.lang.String p1) { return null; }
    public static Object addTo(java.util.ArrayList<byte[]> p0, byte[] p1) { return null; }
    public static Object packSize(float p0, float p1) { return null; }
    public static Object putInto(java.util.HashMap<java.lang.String,java.lang.String> p0, java.lang.String p1, java.lang.String p2) { return null; }
    public Object appendNode(java.lang.Object p0, app.layout.EditNode p1) { return null; }
    public Object appendNode(java.lang.Object p0, app.layout.TextChunk p1) { return null; }
    public Object decodeBase64(java.lang.Object p0) { return null; }
}
