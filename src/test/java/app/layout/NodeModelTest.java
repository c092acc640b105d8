package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NodeModelTest {

    static DelimiterRun run(String text, int at) {
        InlineSegment segment = new InlineSegment();
        assertTrue(segment.scanAt(text, at));
        return new DelimiterRun(segment, 0);
    }

    @Test
    public void delimiterRunsKnowWhichWayTheyFlank() {
        DelimiterRun open = run("a **b** c\f", 0);
        assertEquals(2, open.start);
        assertEquals(3, open.end);
        assertEquals(0, open.delimiterKind);
        assertEquals(1, open.flankBits);
        DelimiterRun close = run("a **b** c\f", 4);
        assertEquals(5, close.start);
        assertEquals(2, close.flankBits);
        DelimiterRun inner = run("foo_bar\f", 0);
        assertEquals(1, inner.delimiterKind);
        assertEquals(3, inner.flankBits);
        assertTrue(inner.intraword);
        assertTrue(run("\\*x\f", 0).escaped);
    }

    @Test
    public void nodesInsertedBetweenNeighboursKeepTheirOrder() {
        IntrusiveList list = new IntrusiveList();
        DelimiterRun a = run("*\f", 0), b = run("_\f", 0), c = run("~\f", 0);
        list.insertAfter(a);
        list.seekTo(a);
        list.insertAfter(b);
        assertEquals(0, a.getIndex());
        assertEquals(1, b.getIndex());
        list.insertAfter(c);
        assertEquals(0, c.getIndex());
        assertEquals(1, c.getPosition());
        list.reset();
        StringBuilder order = new StringBuilder();
        while (list.moveNext()) order.append(((DelimiterRun) list.current).delimiterKind);
        assertEquals("021", order.toString());
        list.moveTo(c);
        list.removeCurrent();
        assertSame(b, list.current);
        assertTrue(c.isIndexUnset());
        assertFalse(list.seekTo(c));
        assertTrue(list.movePrevious());
        assertSame(a, list.current);
        assertFalse(list.movePrevious());
    }

    @Test
    public void aLiteralNodeWritesItsTextAndANullWritesNothing() {
        OutputContext context = new OutputContext();
        NodeVisitor2[] nodes = {new TextLiteralNode("ab"), new TextLiteralNode(null), new TextLiteralNode("c")};
        for (NodeVisitor2 node : nodes) node.visit(context);
        assertEquals("abc", context.builder.toString());
    }
}
