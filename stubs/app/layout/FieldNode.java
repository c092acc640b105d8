package app.layout;

/**
 * Stand-in for the engine type FieldNode (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class FieldNode {
    private boolean open;
    public Object flag;
    public Object parent;
    public Object complete() { return null; }
    public Object separator() { return null; }
    public Object setOpen(boolean p0) { return null; }
}
