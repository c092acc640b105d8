/*
 * A renderer that never claims a node and writes nothing, constructed with 0 as its base argument.
 */
package app.layout;

public final class NullRenderer extends CommandBase {

    @Override
    public final boolean handles(MathTreeNode textNode2, LayoutSpec spec) {
        return false;
    }

    @Override
    public final void write(MathTreeNode textNode2, ContainerShape containerShape) {
    }

    public NullRenderer(EditRange document2) {
        super(document2, 0);
    }
}
