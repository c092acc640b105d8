/*
 * Copies the content of one node tree into another, turning table cells into plain text runs and
 * recreating runs, imported nodes and content controls under the destination. Each child is
 * handled by its node type; cells add separator text, and composite nodes are walked again through
 * recursion. moveRangeInto splits any content controls that enclose insertPos, moves content
 * between the split controls and a shape's first paragraph, and then inserts the shape into the
 * writer's structure. insertPos, writer and insertState must be set before these methods run.
 */
package app.layout;

import java.util.Objects;

public final class InsertPlan {
    public NodeCursor writer;
    public InsertState insertState;
    public ChangeListener changeListener = new ChangeListener();
    public CopyContext contextChain;
    public ElementContext insertContext;
    public ElementContext insertPos;

    public InsertPlan(NodeCursor writer) {
        this.writer = writer;
    }

    public final void convertChildren(ParentNode originNode, ParentNode insertNode, DocumentNode non_acceptable_pos, int importSaveMode, TextFormat fnt) {
        // Fails at once on a null origin, before any change is made to insertNode.
        Objects.requireNonNull(originNode);
        ElementIterator iterator = new ElementIterator<>(originNode);
        while (iterator.hasNext()) {
            DocumentNode sourceNode2 = iterator.next();
            ParentNode sourceNode = (ParentNode) (sourceNode2 instanceof ParentNode ? sourceNode2 : null);
            ParentNode formatNode;
            switch (sourceNode2.getNodeType()) {
                case 7:
                    CellNode cellNode = (CellNode) sourceNode2;
                    // A separator is put before every cell except a row's first cell and a cell
                    // whose previous cell ends a line, so two cells on one row become "first",
                    // separator, "second".
                    if (!cellNode.isFirstCell() && !MathUtil.endsLine((CellNode) cellNode.getPreviousSibling())) {
                        insertNode.insertChildAt(new FormatState(this.writer.stru, Constants.CELL_SEPARATOR, fnt), non_acceptable_pos, false);
                    }
                    break;
                case 18:
                    // Type 18 is imported deep, so its children come along with it; continue skips
                    // the composite recursion below, which would copy them a second time.
                    insertNode.insertChildAt(new FragmentWalker(originNode.getRootDocument(), this.writer.stru, importSaveMode, this.insertState).importNode(sourceNode2, true, null), non_acceptable_pos, false);
                    continue;
                case 21:
                    FormatState text = (FormatState) sourceNode2;
                    BaseDocument constDocument = text.getRootDocument();
                    TextFormat tempFnt;
                    // In mode 1 the run format is rebuilt from the style's run format with the
                    // text's own attributes expanded over it, and attribute 50 is dropped. Other
                    // modes let FragmentWalker map the format.
                    if (importSaveMode == 1) {
                        TextFormat tempFnt2 = text.format;
                        RtfElement style = constDocument.styles.getByIdOrDefault(tempFnt2.getStyleId(), 10);
                        if (style.id != 10) {
                            tempFnt = style.format.deepClone();
                        } else {
                            tempFnt = new TextFormat();
                        }
                        tempFnt2.copyTo(tempFnt, null);
                        tempFnt.remove(50);
                    } else {
                        tempFnt = ((FormatState) new FragmentWalker(constDocument, this.writer.stru, importSaveMode, this.insertState).importNode(text, false, null)).format;
                    }
                    insertNode.insertChildAt(new FormatState(this.writer.stru, text.text, tempFnt), non_acceptable_pos, false);
                    // A row separator follows a run only when that run is the cell's type-21 child
                    // picked by findChild(21, -1, true), and the cell is both the last cell and
                    // ends a line; the separator takes the run's format.
                    CellNode node = (CellNode) text.getAncestor(7);
                    if (node != null && text == node.findChild(21, -1, true) && node.isLastCell() && MathUtil.endsLine(node)) {
                        insertNode.insertChildAt(new FormatState(this.writer.stru, Constants.ROW_SEPARATOR, tempFnt), non_acceptable_pos, false);
                    }
                    break;
                case 28:
                    // Imported shallow, since its children are converted separately on the next
                    // lines; continue then skips the recursion at the end, which would otherwise
                    // add them to insertNode a second time.
                    ContentControl contentControl = (ContentControl) new FragmentWalker(originNode.getRootDocument(), this.writer.stru, importSaveMode, this.insertState).importNode(sourceNode2, false, null);
                    formatNode = contentControl;
                    contentControl.markupLevel = 1;
                    insertNode.insertChildAt(formatNode, non_acceptable_pos, false);
                    // children of the copied tag are converted into the copy itself
                    convertChildren(sourceNode, formatNode, null, importSaveMode, fnt);
                    continue;
                default:
                    break;
            }
            // Other composite nodes are not copied themselves, so their children are placed
            // straight into insertNode at the same position.
            if (sourceNode2.isComposite()) {
                convertChildren(sourceNode, insertNode, non_acceptable_pos, importSaveMode, fnt);
            }
        }
    }

    public final void moveRangeInto(ShapeContainer sh) {
        // Splits any content controls around insertPos; cc is the outermost one that was split, or
        // null when insertPos does not sit inside type 28.
        DocumentNode cc = toFieldCode(this.insertPos);
        DocumentNode prevPos = this.insertPos;
        ParentNode parentNode;
        {
            DocumentNode documentNode;
            if (cc != null) {
                // After a split, the previous non-blank sibling of insertPos's parent is the
                // control that receives the paragraph content.
                parentNode = (ContentControl) this.insertPos.getParentNode().getPrevNonBlank();
                ParentNode paragraph = sh.getFirstParagraph();
                // Moves the first paragraph's leading children to the end of that control,
                // stopping when the paragraph is empty or its first child is an empty end marker
                // of type 8.
                while (paragraph.hasChildren()) {
                    DocumentNode ce = paragraph.firstChild;
                    if (ce.getNodeType() == 8) {
                        ElementContext element = (ElementContext) ce;
                        if (element.isEndMarker() && !element.hasChildren()) {
                            break;
                        }
                    }
                    parentNode.insertChildAt(ce, parentNode.lastChild, true);
                }
                documentNode = cc;
            } else {
                documentNode = prevPos;
            }
            // Moves everything from the first child of the anchor's parent up to the anchor into
            // the front of the shape's first paragraph; the anchor is cc after a split, otherwise
            // insertPos.
            sh.getFirstParagraph().moveChildRangeBefore(documentNode.getParentNode().firstChild, documentNode, sh.getFirstParagraph().firstChild);
            this.writer.stru.insertChildAt(sh, this.insertPos.getParentSection(), false);
        }
    }

    /**
     * Adds a single-space run next to node in its parent; a null node, or one with no parent, is
     * left unchanged.
     */
    public static void insertSpace(DocumentNode node) {
        if (node != null && node.getParentNode() != null) {
            node.getParentNode().insertChildAt(new FormatState(node.getRootDocument(), " "), node, false);
        }
    }

    /**
     * Works upward while the parent has type 28. At each level the parent is cloned without
     * children, its children from the first one through node are moved into the clone, and the
     * clone is inserted beside the parent. It returns the outermost type-28 parent in that chain,
     * or null when node's own parent is not type 28.
     */
    public static ContentControl toFieldCode(DocumentNode node) {
        ParentNode parentNode = node.getParentNode();
        if (parentNode.getNodeType() != 28) {
            return null;
        }
        ContentControl newParent = (ContentControl) parentNode.cloneNode(false);
        DocumentNode start = parentNode.firstChild;
        newParent.moveChildRangeAfter(start, node, null);
        parentNode.getParentNode().insertChildAt(newParent, parentNode, false);
        ContentControl outer = toFieldCode(parentNode);
        return outer != null ? outer : (ContentControl) parentNode;
    }
}
