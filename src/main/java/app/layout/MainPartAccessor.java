/*
 * Finds the child of type 7 under the document's content root and returns its body's first table,
 * or null when that child is missing.
 */
package app.layout;

public final class MainPartAccessor {

    public AlignmentHandlerBase document;

    public final TableNode getContentContainer() {
        if (getMainPart() != null) {
            return getMainPart().getBody().getFirstTable();
        }
        return null;
    }

    public final CellNode getMainPart() {
        return (CellNode) document.contentLayer.root.getChildByType(7);
    }

    public MainPartAccessor(AlignmentHandlerBase alignmentHandlerBase) {
        this.document = alignmentHandlerBase;
    }
}
