package app.layout;

public class ValueContext implements Cloneable {
    public Object conformance;
    public static int resolve(java.lang.Object p0, Object p1) { return 0; }
    public app.layout.ValueContext copy() { try { return (app.layout.ValueContext) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public Object reset() { return null; }
}
