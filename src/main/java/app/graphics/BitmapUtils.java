package app.graphics;

public class BitmapUtils {
    public static Object add(java.util.ArrayList p0, app.codec.Flag p1) { return null; }
    public static Object addAll(java.util.ArrayList p0, java.util.ArrayList p1) { return null; }
    public static android.graphics.Bitmap applyTransform(java.lang.Object p0, android.graphics.Bitmap p1) { return null; }
    public static boolean isUnset(long p0) { return false; }
    public static Object pack(float p0, float p1) { return null; }
    public static long packFloatPair(float p0, float p1) { return 0; }
    public static Object packFloats(float p0, float p1) { return null; }
    public static android.graphics.Bitmap resize(android.graphics.Bitmap p0, int p1, int p2) { return null; }
    public static android.graphics.Bitmap stretch(android.graphics.Bitmap p0, int p1, int p2) { return null; }
    public static Object toConfig(int p0) { return null; }
    public static Object unpackY(long p0) { return null; }
    public float unpackX(long p0) { return 0f; }
}
