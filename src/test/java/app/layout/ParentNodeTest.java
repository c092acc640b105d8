package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ParentNodeTest {

    @Test
    public void nodesAreAppendedWalkedAndRemovedInTheirDocument() {
        EditRange doc = new EditRange(false);
        doc.ensureBodyRecord();
        ShapeContainer section = doc.getFirstSection();
        // a new document's section has its minimum content: a body holding an empty paragraph
        BodyNode first = section.getBody();
        assertSame(section, first.getParentNode());
        StringBuilder walk = new StringBuilder();
        for (DocumentNode n = doc; n != null; n = n.nextPreOrder(doc)) walk.append(n.getNodeType());
        assertEquals("1238", walk.toString());

        section.removeChild(first);
        assertNull(first.getParentNode());
        assertSame(doc, first.getDocument());
        assertEquals(0, section.getCount());

        // a new node has no parent yet but belongs to its document
        BodyNode body = new BodyNode(doc);
        assertNull(body.getParentNode());
        assertSame(doc, body.getDocument());
        assertTrue(body.isDetached());
        section.appendChild(body);
        assertSame(section, body.getParentNode());
        assertSame(body, section.getBody());
        assertFalse(body.isDetached());
        assertNull(doc.getParentNode());
    }

    @Test
    public void aNodeOfAnotherDocumentIsRejected() {
        EditRange doc = new EditRange(false);
        doc.ensureBodyRecord();
        try {
            doc.getFirstSection().appendChild(new BodyNode(new EditRange(false)));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The newChild was created from a different document than the one that created this node.", e.getMessage());
        }
    }

    @Test
    public void appendingTheLastChildAgainLeavesItInPlace() {
        EditRange doc = new EditRange(false);
        doc.ensureBodyRecord();
        BodyNode body = doc.getFirstSection().getBody();
        DocumentNode first = body.firstChild;
        ElementContext second = new ElementContext(doc);
        body.appendChild(second);
        // moving each child to the end reaches the one already last
        body.appendChild(second);
        assertSame(first, body.firstChild);
        assertSame(second, body.lastChild);
        assertSame(body, second.getParentNode());
        assertEquals(2, body.getCount());
    }
}
