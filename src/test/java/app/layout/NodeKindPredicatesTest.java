package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The node-kind predicates (MathUtil) through the node model's own walks that use them. */
public class NodeKindPredicatesTest {

    private final EditRange doc = new EditRange(false);

    /** A content control (node type 28) taking any child (BookmarkRangeTest takes it too). */
    static ContentControl newControl() {
        return new ContentControl() {
            @Override public boolean canAcceptChild(DocumentNode node) { return true; }
            @Override public int beforeVisit(NodeVisitor visitor) { return 0; }
            @Override public int afterVisit(NodeVisitor visitor) { return 0; }
            @Override public boolean acceptVisitor(NodeVisitor visitor) { return true; }
        };
    }

    private ContainerShape newShape(int layoutMode) {
        ContainerShape shape = new ContainerShape(doc);
        shape.setLayoutMode(layoutMode);
        return shape;
    }

    @Test
    public void rowsAndCellsTakeTheRowAndCellLevels() {
        TableNode table = new TableNode(doc);
        ElementNode row = new ElementNode(doc);
        CellNode cell = new CellNode(doc);
        table.appendChild(row);
        row.appendChild(cell);
        BookmarkEnd end = new BookmarkEnd(doc, "b");
        table.appendChildUnchecked(end);

        assertEquals(4, row.getPositionKind());
        assertEquals(5, cell.getPositionKind());
        // a bookmark end between a table's rows is at row level (BookmarkRange tests it for kind 4)
        assertEquals(4, end.getPositionKind());
    }

    @Test
    public void aGroupEndsTheAncestorSearch() {
        ElementContext paragraph = new ElementContext(doc);
        GroupShape group = new GroupShape(doc);
        ContainerShape shape = newShape(0);
        paragraph.appendChildUnchecked(group);
        group.appendChild(shape);

        assertSame(group, shape.findEnclosingByType(0));
        assertNull(shape.findEnclosingByType(8));
        assertSame(paragraph, group.findEnclosingByType(8));
    }

    @Test
    public void aFloatingDrawingIsPrunedWithItsShapes() {
        ElementContext paragraph = new ElementContext(doc);
        GroupShape group = new GroupShape(doc);
        group.setLayoutMode(1);
        ContainerShape inGroup = newShape(0);
        paragraph.appendChildUnchecked(group);
        group.appendChild(inGroup);
        ContainerShape inline = newShape(0);

        assertNull(NodePruner.pruneNode(newShape(1), false));
        // the topmost shape of the chain decides: the group floats
        assertNull(NodePruner.pruneNode(inGroup, false));
        assertSame(inline, NodePruner.pruneNode(inline, false));
    }

    @Test
    public void aContentControlIsWalkedAsFlat() {
        BodyNode body = new BodyNode(doc);
        ElementContext first = new ElementContext(doc);
        ContentControl control = newControl();
        ElementContext inControl = new ElementContext(doc);
        ElementContext last = new ElementContext(doc);
        body.appendChild(first);
        body.appendChildUnchecked(control);
        control.appendChild(inControl);
        body.appendChild(last);

        assertSame(body, inControl.getOutermostAncestor());
        assertSame(inControl, first.nextInOrder());
        assertSame(last, inControl.nextInOrder());
        assertSame(inControl, last.previousInOrder());
        assertSame(first, inControl.previousInOrder());
    }

    @Test
    public void theNonBlankWalksStepOverTheRangeMarks() {
        BodyNode body = new BodyNode(doc);
        BookmarkStart start = new BookmarkStart(doc, "b", 0);
        ElementContext first = new ElementContext(doc);
        BookmarkEnd end = new BookmarkEnd(doc, "b");
        ElementContext last = new ElementContext(doc);
        body.appendChildUnchecked(start);
        body.appendChild(first);
        body.appendChildUnchecked(end);
        body.appendChild(last);

        assertSame(last, first.getNextNonBlank());
        assertSame(first, last.getPrevNonBlank());
        assertSame(first, body.getFirstNonBlankChild());
        assertSame(last, body.getLastNonBlankChild());
        assertFalse(body.isBlank());
        BodyNode marksOnly = new BodyNode(doc);
        marksOnly.appendChildUnchecked(new BookmarkStart(doc, "c", 0));
        assertTrue(marksOnly.isBlank());
    }

    @Test
    public void aCellReferenceCountsTheRowsOfItsTable() {
        TableNode table = new TableNode(doc);
        ElementNode firstRow = new ElementNode(doc);
        ElementNode secondRow = new ElementNode(doc);
        CellNode cell = new CellNode(doc);
        table.appendChild(firstRow);
        table.appendChildUnchecked(new BookmarkEnd(doc, "b"));
        table.appendChild(secondRow);
        secondRow.appendChild(cell);

        // the bookmark end between the rows is blank, so the cell's row is the second, index 1
        assertEquals(1, new CellReference(cell).row);
    }
}
