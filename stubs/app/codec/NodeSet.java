package app.codec;

/**
 * Stand-in for the engine type NodeSet (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class NodeSet<T> {
    public Object items;
    public Object lookup;
    public Object map;
    public Object add(java.lang.Object p0) { return null; }
    public Object add(int p0) { return null; }
    public Object add(java.lang.String p0) { return null; }
    public Object add(java.lang.Integer p0) { return null; }
    public Object add(app.layout.TableNode p0) { return null; }
    public boolean contains(java.lang.String p0) { return false; }
    public Object iterator() { return null; }
}
