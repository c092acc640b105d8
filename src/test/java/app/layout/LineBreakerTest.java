package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LineBreakerTest {
    // the math element the line and its boxes lay out (a plain one: kind 0)
    private static final TextNode2 ELEMENT = new TextNode2(null, new DrawingWriterBase());

    private static LayoutNode3 box(float width) {
        LayoutNode3 n = new LayoutNode3(null, ELEMENT, null, true);
        n.bounds = new app.codec.Rectangle(0f, 0f, width, 10f);
        n.visible = true;
        n.needsLayout = false;
        return n;
    }

    private static LayoutNode3 line(LayoutNode3 a, LayoutNode3 b, LayoutNode3 c) {
        LayoutNode3 line = new LayoutNode3(null, ELEMENT, null, true);
        line.addChild(a);
        line.addChild(b);
        line.addChild(c);
        return line;
    }

    @Test
    public void anOverlongLineIsSplitAndThePendingItemMovesWithTheOverflow() {
        LayoutNode3 a = box(40), b = box(40), c = box(40);
        LayoutNode3 node = line(a, b, c);
        new LineBreaker(100f).breakLine(node);
        assertEquals(1, node.children.size());
        VerticalStack lines = (VerticalStack) node.children.get(0);
        assertEquals(2, lines.children.size());
        LayoutNode3 first = lines.children.get(0).children.get(0);
        LayoutNode3 second = lines.lastChild();
        assertEquals(1, first.children.size());
        assertSame(a, first.children.get(0));
        assertEquals(2, second.children.size());
        assertSame(b, second.children.get(0));
        assertSame(c, second.children.get(1));
    }

    @Test
    public void aLineThatFitsOrNoWidthIsLeftAlone() {
        LayoutNode3 a = box(40), b = box(40), c = box(19);
        LayoutNode3 node = line(a, b, c);
        new LineBreaker(100f).breakLine(node);
        new LineBreaker(Float.NaN).breakLine(node);
        assertEquals(3, node.children.size());
        assertSame(c, node.children.get(2));
    }
}
