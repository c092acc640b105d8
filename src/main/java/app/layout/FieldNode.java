package app.layout;

public class FieldNode {
    private boolean open;
    public Object flag;
    public Object parent;
    public Object complete() { return null; }
    public Object separator() { return null; }
    public Object setOpen(boolean p0) { return null; }
}
