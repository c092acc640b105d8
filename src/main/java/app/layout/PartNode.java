package app.layout;

/**
 * What a parent part keeps as its node (ParentPart.node), with the one member a caller uses through that field:
 * a child by index, which LayoutEngine.computeWidth takes (its third, cast to StoryElement) for an active zone. A
 * written type: the field's other readers cast it to ShapeContext, TableRow or ModelNode, and no file shows one
 * class behind all of them, so none implements it yet.
 */
public interface PartNode {
    Object getChild(int index);
}
