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

    /**
     * Inserts an inline node at a cursor's insertion point (NodeCursor.createTextRun, createFieldEnd and
     * createFieldStart pass insertionPoint() and getCurrentBlock()), as NodeCursor.insertNode places a node: at the
     * end of the block when the point is the block itself (the cursor at block level), else next to the point,
     * before it when before is set. No caller passes attrs (null).
     */
    public static void insertInline(DocumentNode node, DocumentNode insertPoint, ElementContext block, Object attrs, boolean before) {
        if (insertPoint == block) {
            block.insertChildAt(node, block.lastChild, true);
        } else {
            insertPoint.getParentNode().insertChildAt(node, insertPoint, !before);
        }
    }

    // Stand-in: whether a node needs a paragraph next to it is not worked out here.
    public static boolean needsAdjacentParagraph(DocumentNode node) {
        return false;
    }

    // Stand-in: the paragraph next to a node is not looked up here.
    public static ElementContext findAdjacentParagraph(DocumentNode node) {
        return null;
    }

    // Stand-in: a field is not built and inserted here.
    public static AlignmentHandlerBase insertField(String fieldCode, String result, TextFormat attrs, DocumentNode insertPoint, ElementContext block, Object format, boolean update) {
        return null;
    }

    /**
     * Inserts a field's end (FieldEnd, node type 24) of field type type at a cursor's insertion point, as
     * insertInline places the cursor's other field characters; the flag is its hasSeparator.
     * MailtoLink and LinkParser write NodeCursor.createControl(88, true) after a hyperlink's result, and the node
     * after the result, a 4-argument (document, format, 88, true) one, is the field's end (HyperlinkElement,
     * HyperlinkFieldHandler, ContentParser's fldSimple).
     */
    public static FieldEnd insertControl(int type, boolean dontProduceElementIfText, TextFormat attrs, DocumentNode insertPoint, ElementContext block, Object format) {
        FieldEnd n = new FieldEnd(block.getDocument(), attrs.copy(), type, dontProduceElementIfText);
        insertInline(n, insertPoint, block, format, true);
        return n;
    }

    // Stand-in: a shape's body is not written here.
    public static void writeShapeBody(Shape shape, WriteContext context) {
    }

    // Stand-in: a shape's closing is not written here.
    public static void writeShapeClose(Shape shape, WriteContext context) {
    }
}
