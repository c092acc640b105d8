package app.support;

public class BitmapUtils {
    public static Object add(java.util.ArrayList<java.lang.String> p0, java.lang.String p1) { return null; }
    public static Object pack(float p0, float p1) { return null; }
    public Object addItem(java.lang.Object p0, app.layout.FieldNode p1) { return null; }
    public Object decodeBase64(java.lang.String p0) { return null; }
    public Object removeKey(java.util.HashMap<java.lang.String,byte[]> p0, java.lang.String p1) { return null; }
}
