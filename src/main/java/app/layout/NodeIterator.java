package app.layout;

public class NodeIterator<T> {
    public Object NodeMatcher;
    public Object settings;
    public Object advance() { return null; }
    public Object advance(boolean p0, boolean p1) { return null; }
    public Object get(int p0) { return null; }
    public Object getCount() { return null; }
    public app.layout.EditNode getNode(int p0) { return null; }
    public Object getNodes() { return null; }
    public boolean hasNext() { return false; }
    public Object next() { return null; }
    public Object nextNode() { return null; }
    public void onVisit(int p0) {  }
    public app.layout.EditNode[] toNodeArray() { return null; }
}
