// Stand-in: result type of EditRange.nodeState, written from its callers in EditRange: reset() when the
// document's properties are cleared, invalidate() before the body record is ensured. No file shows what
// state it keeps, so both do nothing.
package app.layout;

public class DocumentNodeState {
    public void reset() {}

    public void invalidate() {}
}
