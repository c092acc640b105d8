package app.layout;

/** What a FieldConverter keeps of a level while it walks a nested story: the node to go on with, the level and its owner. */
public final class ContextState {
    public Span2 nextNode;
    public int fieldState;
    public Span2 fieldParent;
    /** Extra state of the level; FieldConverter.updateContext clears it with each published node. */
    public Object extra;

    public ContextState(Span2 nextNode, int fieldState, Span2 fieldParent) {
        this.nextNode = nextNode;
        this.fieldState = fieldState;
        this.fieldParent = fieldParent;
    }
}
