package app.layout;

/**
 * Stand-in for the engine type FieldNode: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class FieldNode {
    private boolean open;
    public Object flag;
    public Object parent;
    /** The node context it was made with and its field kind (FieldDestinationHandler: 0 to 5 by the RTF field destination). */
    public Object context;
    public int kind;
    public FieldNode() {}
    public FieldNode(Object context, int kind) { this.context = context; this.kind = kind; }
    public Object complete() { return null; }
    public Object separator() { return null; }
    public Object setOpen(boolean p0) { return null; }
}
