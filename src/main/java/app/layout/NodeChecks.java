// Stand-in: whether a document node is an inline node (LabelUtil replaces an inline target at the reference's level); it decides nothing here (neutral results: false).
package app.layout;

public final class NodeChecks {
    private NodeChecks() {
    }

    public static boolean isInline(DocNode node) {
        return false;
    }
}
