/*
 * Accepts every node the base writer accepts, plus node type 33 whose layout type is 16, and
 * reports kind 17.
 */
package app.layout;

public final class PictureRun extends DrawingWriterBase {

    @Override
    public final boolean matches(DocumentNode node) {
        if (super.matches(node)) {
            return true;
        }
        if (node.getNodeType() == 33) {
            return ((MathTreeNode) node).getLayoutType() == 16;
        }
        return false;
    }

    @Override
    public final int getKind() {
        return 17;
    }
}
