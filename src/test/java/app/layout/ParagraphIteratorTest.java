package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A walk over a range of two paragraphs (ParagraphIterator over a ReaderContext). */
public class ParagraphIteratorTest {

    @Test
    public void walksFromTheFirstParagraphToTheSecondOnesEnd() {
        EditRange doc = new EditRange(false);
        ElementContext body = new ElementContext(doc);
        ElementContext first = new ElementContext(doc);
        ElementContext second = new ElementContext(doc);
        first.appendChildUnchecked(new FormatState(doc, "a"));
        second.appendChildUnchecked(new FormatState(doc, "b"));
        body.appendChildUnchecked(first);
        body.appendChildUnchecked(second);

        ParagraphIterator walk = new ParagraphIterator(new ReaderContext(first, true, second, true));
        int steps = 0;
        boolean sawSecond = false;
        while (walk.tryAdvance(true)) {
            steps++;
            sawSecond |= walk.iterator.node == second;
        }
        // a's start and end, the second paragraph's start (the first one's end passed over), b's start and end,
        // and the second paragraph's end, which is the range's end
        assertEquals(6, steps);
        assertTrue(sawSecond);
        assertSame(second, walk.iterator.node);
        assertFalse(walk.iterator.atStart);
    }
}
