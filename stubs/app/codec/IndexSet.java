package app.codec;

/**
 * Stand-in for the engine type IndexSet (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null); the add/insert/get/count family works on a real list. The real work belongs to the engine area that owns this type.
 */
public class IndexSet {
    /** The items, in order. */
    private java.util.ArrayList<Object> items = new java.util.ArrayList<>();
    public int[] capacity;
    public Object count;
    public Object first;
    public Object second;
    public Object size;
    public Object values;
    public IndexSet(int[] p0) { this.capacity = p0; }
    public IndexSet() {}
    public IndexSet(java.lang.Object p0) {}
    public Object add(int p0) { items.add(p0); return null; }
    public Object assign(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) { return null; }
    public boolean checkRange(int p0, int p1) { return false; }
    public Object clear() { items.clear(); return null; }
    public Object copyFrom(app.codec.IndexSet p0) { return null; }
    public Object get(int p0) { return items.get(p0); }
    public Object indexOf(int p0) { return null; }
    public Object sort() { return null; }
    public int[] toArray() { return null; }
    public Object valueAt(int p0) { return null; }
}
