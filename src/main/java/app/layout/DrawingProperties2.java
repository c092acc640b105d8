package app.layout;

public class DrawingProperties2 {
    public static Object lookup(int p0) { return null; }
    public boolean contains(int p0) { return false; }
    public Object deepClone() { return null; }
    public Object defaultFor(int p0) { return null; }
    public Object fetch(int p0) { return null; }
    public java.lang.Object get(int p0) { return null; }
    public Object getCount() { return null; }
    public Object getProperty(int p0) { return null; }
    public boolean hasProperty(int p0) { return false; }
    public boolean isInline() { return false; }
    public java.lang.Object peek(int p0) { return null; }
    public Object put(int p0, boolean p1) { return null; }
    public Object set(int p0, boolean p1) { return null; }
    public Object set(int p0, java.lang.String p1) { return null; }
    public Object set(int p0, double p1) { return null; }
    public Object set(int p0, java.lang.Object p1) { return null; }
    public Object setProperty(int p0, java.lang.Object p1) { return null; }
    public Object setValue(int p0, int p1) { return null; }
    public Object setValue(int p0, java.lang.Double p1) { return null; }
}
