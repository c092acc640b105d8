package app.layout;

public class NodeIterator<T> {
    public Object NodeMatcher;
    public Object settings;
    public Object get(int p0) { return null; }
    public int getCount() { return 0; }
    public app.layout.EditNode getNode(int p0) { return null; }
    public Object getNodes() { return null; }
    public boolean hasNext() { return false; }
    public Object next() { return null; }
    public Object nextNode() { return null; }
    public void onVisit(int p0) {  }
    public app.layout.EditNode[] toNodeArray() { return null; }
}
