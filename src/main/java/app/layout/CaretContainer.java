package app.layout;

/**
 * A container of the text tree as a caret boundary search walks it (LabelUtil.resolveBoundary): its first
 * and last children, and the start and end boundaries it may have.
 */
public abstract class CaretContainer implements DocNode {
    public DocNode startBoundary;
    public DocNode endBoundary;

    public abstract DocNode getFirstChild();

    public abstract DocNode getLastChild();

    public abstract boolean hasBoundaries();
}
