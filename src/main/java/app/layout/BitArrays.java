package app.layout;

public class BitArrays {
    public static Object appendFormat(java.lang.StringBuilder p0, java.lang.String p1, java.lang.String p2, java.lang.Integer p3) { return null; }
    public Object replace(java.lang.StringBuilder p0, java.lang.Object p1, java.lang.Object p2) { return null; }
}
