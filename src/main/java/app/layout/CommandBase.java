package app.layout;

/**
 * Base of the math-node converters: each is made for a document and a kind code (NullRenderer 0, RawBytesCommand
 * 10, ShapeDataHandler 31) and writes a math node (MathTreeNode) into a shape (ContainerShape): RawBytesCommand and
 * ShapeDataHandler as the node's bytes in the shape's property 780, NullRenderer not at all.
 */
public abstract class CommandBase {
    public final EditRange document;
    public final int kind;

    protected CommandBase(EditRange document, int kind) {
        this.document = document;
        this.kind = kind;
    }

    public abstract void write(MathTreeNode node, ContainerShape target);

    // Stand-in: whether the converter claims the node under the spec (NullRenderer overrides it, claiming none); no file asks it yet.
    public boolean handles(MathTreeNode node, LayoutSpec spec) {
        return false;
    }
}
