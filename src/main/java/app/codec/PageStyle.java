package app.codec;

public class PageStyle {
    public Object buckets;
    public Object count;
    public Object freeCount;
    public Object freeList;
    public Object hashes;
    public Object keys;
    public Object next;
    public Object values;
    public int version;
    public static boolean isMissing(int p0) { return false; }
    public static boolean isUnmapped(int p0) { return false; }
    public Object clearBuckets(java.lang.Object p0) { return null; }
    public boolean containsKey(int p0) { return false; }
    public int get(int p0) { return 0; }
    public boolean isUnset(int p0) { return false; }
    public Object put(int p0, int p1, boolean p2) { return null; }
    public Object set(int p0, int p1, boolean p2) { return null; }
    public Object size() { return null; }
}
