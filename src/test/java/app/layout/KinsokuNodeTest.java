/*
 * Checks that getLineBreakClass maps the node type of the wrapped SpanComment to a class, with
 * fixed classes for six types.
 */
package app.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KinsokuNodeTest {

    /**
     * Wraps a bare SpanComment that has only nodeType set.
     */
    private static int breakClass(int nodeType) {
        SpanComment span = new SpanComment();
        span.nodeType = nodeType;
        return new KinsokuNode(span).getLineBreakClass();
    }

    @Test
    public void spanTypesMapToLineBreakClasses() {
        assertEquals(0, breakClass(21513));
        assertEquals(1, breakClass(10528));
        assertEquals(2, breakClass(21779));
        assertEquals(4, breakClass(21586));
        assertEquals(6, breakClass(21858));
        assertEquals(10, breakClass(21639));
        // any type not listed is class 3
        assertEquals(3, breakClass(9244));
    }
}
