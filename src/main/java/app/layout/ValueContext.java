package app.layout;

public class ValueContext {
    public Object conformance;
    public static int resolve(java.lang.Object p0, Object p1) { return 0; }
    public Object copy() { return null; }
}
