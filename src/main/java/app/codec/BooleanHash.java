package app.codec;

public class BooleanHash {
    public Object table;
    public static int hash(boolean p0) { return 0; }
    public static int hash(double p0) { return 0; }
    public static Object hashBoolean(boolean p0) { return null; }
    public static Object hashDouble(double p0) { return null; }
    public static Object hashInt(int p0) { return null; }
    public static Object hashOf(boolean p0) { return null; }
    public static int toInt(boolean p0) { return 0; }
}
