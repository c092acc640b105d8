package app.codec;

/**
 * Stand-in for the engine type PageStyle (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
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
