/*
 * Builds a small tree by hand and checks which nodes BookmarkRange's span and trimmed span cover
 * when walked. The tree is a paragraph holding a bookmark start and a text run, followed by a
 * content control holding the bookmark end and then a paragraph.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** A bookmark's span (BookmarkRange.getSpan, getTrimmedSpan) walked with NodeIterator. */
public class BookmarkRangeTest {

    private final EditRange doc = new EditRange(false);

    /**
     * Collects current() after each hasNext() until the iterator reports no more; the loop relies
     * on hasNext moving the iterator on, since there is no separate next call.
     */
    private static List<DocumentNode> walk(ReaderContext range) {
        List<DocumentNode> nodes = new ArrayList<>();
        NodeIterator<DocumentNode> it = new NodeIterator<>(range);
        while (it.hasNext())
            nodes.add(it.current());
        return nodes;
    }

    @Test
    public void anEndDisplacedIntoAControlEndsTheSpanBeforeTheControl() {
        BodyNode body = new BodyNode(doc);
        ElementContext paragraph = new ElementContext(doc);
        BookmarkStart start = new BookmarkStart(doc, "b", 0);
        TextChunk run = new TextChunk(doc, "x");
        ContentControl control = NodeKindPredicatesTest.newControl();
        BookmarkEnd end = new BookmarkEnd(doc, "b");
        // The end is flagged as displaced (value 2), which getSpan checks when it places the
        // span's end.
        end.displacedByXml = 2;
        ElementContext inControl = new ElementContext(doc);
        body.appendChild(paragraph);
        paragraph.appendChildUnchecked(start);
        paragraph.appendChildUnchecked(run);
        // The control sits directly under the body, and the end is appended before the control's
        // paragraph, so the end is the control's first child.
        body.appendChildUnchecked(control);
        control.appendChildUnchecked(end);
        control.appendChild(inControl);

        BookmarkRange bookmark = new BookmarkRange(start, end);
        ReaderContext span = bookmark.getSpan();
        // the end is first in the control (isStructuredTag), so it climbs to the control
        assertSame(start, span.startPos.node);
        assertSame(control, span.endPos.node);
        // The span starts at the bookmark start but leaves it out, so the walk yields only the
        // run.
        assertEquals(Arrays.<DocumentNode>asList(run), walk(span));
        // the trimmed span takes its start bookmark in
        assertEquals(Arrays.<DocumentNode>asList(start, run), walk(bookmark.getTrimmedSpan()));
    }
}
