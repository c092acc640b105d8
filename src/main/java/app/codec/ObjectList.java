package app.codec;

public class ObjectList<T> {
    public Object clear() { return null; }
    public Object peek() { return null; }
    public Object push(app.codec.Reference p0) { return null; }
    public Object push(app.codec.DocumentSource p0) { return null; }
    public Object push(java.util.ArrayList<app.layout.TableNode> p0) { return null; }
    public Object push(app.codec.Matrix2 p0) { return null; }
    public Object push(java.lang.String p0) { return null; }
    public Object push(app.layout.LayoutNode2 p0) { return null; }
    public Object size() { return null; }
}
