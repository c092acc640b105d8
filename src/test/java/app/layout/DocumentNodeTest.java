package app.layout;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class DocumentNodeTest {

    @Test
    public void theSiblingWalksTakeEveryChildOrOnlyTheContainers() {
        EditRange doc = new EditRange(false);
        BodyNode body = new BodyNode(doc);
        ElementContext first = new ElementContext(doc);
        ElementContext second = new ElementContext(doc);
        body.appendChild(first);
        body.appendChild(second);
        // the second paragraph: a run, a comment (composite) and a run
        TextChunk before = new TextChunk(doc, "a");
        Annotation comment = new Annotation(doc, new TextFormat());
        TextChunk after = new TextChunk(doc, "b");
        second.appendChild(before);
        second.appendChild(comment);
        second.appendChild(after);

        // every child, first and last
        assertSame(first, body.getFirstChild());
        assertSame(second, body.getLastChild());
        assertSame(before, second.getFirstChild());
        assertSame(after, second.getLastChild());
        assertNull(first.getFirstChild());
        // only composite children: the runs around the comment are passed over
        assertSame(comment, second.getFirstContainerChild());
        assertSame(comment, second.getLastContainerChild());
        assertNull(comment.getFirstContainerChild());

        // the in-order steps and the composite walks on them
        assertSame(comment, before.nextInOrder());
        assertSame(comment, after.previousInOrder());
        assertNull(after.nextInOrder());
        assertSame(comment, before.getNextComposite());
        assertSame(second, first.getNextComposite());
        assertSame(first, second.getPrevComposite());
        assertNull(second.getNextComposite());
    }
}
