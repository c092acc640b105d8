/*
 * Accepts whatever the base writer matches, plus type-33 nodes whose MathTreeNode layout type is
 * 7; kind is 23.
 */
package app.layout;

public final class ObjectMarker
extends DrawingWriterBase {
    @Override
    public final boolean matches(DocumentNode node) {
        if (super.matches(node)) {
            return true;
        }
        return node.getNodeType() == 33 && ((MathTreeNode)node).getLayoutType() == 7;
    }

    @Override
    public final int getKind() {
        return 23;
    }
}
