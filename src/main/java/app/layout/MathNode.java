package app.layout;

/**
 * A frame that holds other shapes: a group shape (Group) or a drawing canvas (CanvasElement).
 * copy gives a field-by-field clone; subclasses copy what they own besides.
 */
public abstract class MathNode extends Frame implements Cloneable {
    /** Its kind is its shape type (Group's 3, 4, 9, 12; CanvasElement's 5, 10), as Group.isNested reads an owner's. */
    public int getKind() { return getShapeType(); }

    /**
     * Its transform is a group's (GroupTransformHolder, the child coordinate space) from its start: its readers make one
     * (ShapeReader's grpSpPr xfrm, TransformReader.readGroup), GroupShapeWriter fills one in, StorageRoot.getBounds
     * scales by it.
     */
    { setTransform(new GroupTransformHolder()); }

    public Frame copy(boolean deep, MergeListener listener) {
        return (Frame) duplicate();
    }

    public Object duplicate() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The node's position, which ImageShapeOp packs (StorageRoot.packPosition) into the factors its drawing is placed with. */
    // Stand-in: no file sets a node's position or shows what it holds; 0.
    public long position;

    /** The effects applied to the node's output (NodeConverter hands them to TransformPipeline). */
    public ShapeDictionary effects;

    // Stand-in: whether the node is converted for layout only is not held here.
    public boolean isLayoutOnly() {
        return false;
    }
}
