package app.layout;

/**
 * A document node with an id that a move range refers to (LabelUtil.writeMoveToField finds the
 * bookmark with this id in the node's document).
 */
public abstract class MoveRangeNode extends DocumentNode {
    public int id;
}
