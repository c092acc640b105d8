package app.codec;

public class OrderedCounter<T> {
    public Object add(java.lang.String p0, java.lang.String p1) { return null; }
    public Object get(java.lang.String p0) { return null; }
    public Object indexOfKey(java.lang.String p0) { return null; }
    public Object put(java.lang.String p0, java.lang.Object p1) { return null; }
}
