package app.layout;

/**
 * Stand-in for the engine type NodeIterator (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class NodeIterator<T> {
    public NodeIterator() {}
    public NodeIterator(Object p0) {}
    public NodeIterator(Object p0, boolean p1) {}
    public NodeIterator(Object p0, int p1, boolean p2) {}
    public Object settings;
    public Object advance() { return null; }
    public boolean advance(boolean p0, boolean p1) { return false; }
    public T current() { return null; }
    public Object get(int p0) { return null; }
    public int getCount() { return 0; }
    public Object getNode(int p0) { return null; }
    public java.util.ArrayList<T> getNodes() { return null; }
    public boolean hasNext() { return false; }
    public Object next() { return null; }
    public T nextNode() { return null; }
    public void onVisit(int p0) {  }
    public Object[] toNodeArray() { return null; }
}
