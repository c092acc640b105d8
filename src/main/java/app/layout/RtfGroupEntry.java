package app.layout;

/**
 * Result type of ParseContext.stateStack.peek(), written from its callers (RtfCellHandler casts
 * its state to RtfState): one saved RTF group on the state stack.
 */
public class RtfGroupEntry {
    public Object state;
}
