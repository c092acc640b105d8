package app.codec;

public class IntMap<T> {
    public Object count;
    public Object keys;
    public Object size;
    public boolean containsKey(int p0) { return false; }
    public Object get(int p0) { return null; }
    public Object indexOf(int p0) { return null; }
    public Object indexOfKey(int p0) { return null; }
    public Object insertAt(int p0, int p1, Object p2) { return null; }
    public Object keyAt(int p0) { return null; }
    public Object lookupIndex(int p0) { return null; }
    public Object put(int p0, long p1) { return null; }
    public Object put(int p0, app.layout.DataCell p1) { return null; }
    public Object valueAt(int p0) { return null; }
}
