package app.layout;

/**
 * Result type of ParseContext.stateStack.peek(), written from its callers (RtfCellHandler casts
 * its state to RtfState): one saved RTF group on the state stack.
 */
public class RtfGroupEntry {
    public Object state;

    // Stand-in: the group's run format is not kept; an empty one, as ElementReaders gives an annotation read without one.
    public TextFormat getProperties() {
        return new TextFormat();
    }
}
