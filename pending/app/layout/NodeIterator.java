package app.layout;

/**
 * An iterator over document nodes (a range, a span, a node's ancestors), in document order. This is the real type
 * behind the stand-in stubs/app/layout/NodeIterator.java and replaces it when the group lands (delete the stub,
 * move this file to src/main/java/app/layout/): its nodes are DocumentNodes, so a raw iterator hands out
 * DocumentNodes. The walk itself is not worked out yet, so its members are left out.
 */
public class NodeIterator<T extends DocumentNode> {
    public NodeIterator() {}
    public NodeIterator(Object p0) {}
    public NodeIterator(Object p0, boolean p1) {}
    public NodeIterator(Object p0, int p1, boolean p2) {}
    public Object settings;
    public void onVisit(int p0) {  }
}
