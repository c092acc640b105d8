package app.codec;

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
