package app.codec;

public class BooleanHash {
    public Object table;
    public static Object hash(boolean p0) { return null; }
    public static Object hash(double p0) { return null; }
    public static Object hashBoolean(boolean p0) { return null; }
    public static Object hashDouble(double p0) { return null; }
    public static Object hashInt(int p0) { return null; }
    public static Object hashOf(boolean p0) { return null; }
    public static int toInt(boolean p0) { return 0; }
}
