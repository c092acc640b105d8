package app.layout;

/**
 * A leaf node of the document that holds text runs (ShapeFlagSetter finds them among the document
 * nodes; PrintAction writes into the run formatting of the next one of the same kind). The leaf's
 * kinds (blank or not) and its properties come with the concrete leaves.
 */
public abstract class TextLeaf extends DocumentNode {
    /** The run formatting PrintAction's writer continues in. */
    public TextFormat accumulator;

    public abstract TextFormat getProperties();

    public abstract boolean isBlankLeaf();

    // Stand-in: whether the leaf bounds a run of text (PrintAction looks for the next one) is not written; none is.
    public boolean isBoundary() { return false; }
}
