package app.layout;

import java.util.Objects;

/**
 * Helpers over document nodes by their node type: a row is node type 6 and a cell type 7, as
 * ElementNode and CellNode report them; block-level and inline content are told apart by the
 * node classification that DocumentNode.getPositionKind uses.
 */
public final class NodeUtil {
    private NodeUtil() {
    }

    public static boolean isRow(DocumentNode node) {
        return node.getNodeType() == 6;
    }

    public static boolean isCell(DocumentNode node) {
        return node.getNodeType() == 7;
    }

    public static boolean isBlockLevel(DocumentNode node) {
        return MathUtil.isBlockLevel(node);
    }

    public static boolean isInline(DocumentNode node) {
        return MathUtil.isInlineContent(node);
    }

    /** A missing node is refused before anything is read from it. */
    public static void requireNode(DocumentNode node) {
        Objects.requireNonNull(node, "node");
    }

    /** Removes start and the siblings after it up to end (not removed); a null end removes through the last child. */
    public static void removeRange(DocumentNode start, DocumentNode end) {
        DocumentNode node = start;
        while (node != null && node != end) {
            DocumentNode next = node.nextSibling;
            node.remove();
            node = next;
        }
    }
}
