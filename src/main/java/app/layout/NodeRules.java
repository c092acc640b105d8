package app.layout;

/**
 * Which children a table row (ElementNode) takes: cells (node type 7) only, as a table
 * (TableNode) takes only rows.
 */
public final class NodeRules {
    private NodeRules() {
    }

    public static boolean isAcceptableChild(DocumentNode node) {
        return NodeUtil.isCell(node);
    }
}
