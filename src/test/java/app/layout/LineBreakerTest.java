package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.layout.refs.IntRef;
import org.junit.Test;

public class LineBreakerTest {
    // the math element the line and its boxes lay out (a plain one: kind 0)
    private static final MathTreeNode ELEMENT = new MathTreeNode(null, new DrawingWriterBase());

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

    // a paragraph laid out in a plain layout node (not a container): its frame's owner and parent
    private static LayoutFrame frame(DocumentLayouter ctx) {
        LayoutFrame frame = new LayoutFrame();
        frame.owner = frame.parent = new PageBreakSection(ctx);
        return frame;
    }

    @Test
    public void theLineEndsAtTheFirstSlotThatRunsPastTheWidth() {
        DocumentLayouter ctx = new DocumentLayouter(null);
        ctx.shapeStyle = new ShapeStyle2();
        LayoutFrame frame = frame(ctx);
        // three pinned slots of extent 40 at 0, 40 and 80
        FrameSlot[] slots = new FrameSlot[3];
        for (int i = 0; i < 3; i++) {
            FrameSlot s = slots[i] = new FrameSlot();
            s.owner = frame;
            s.pinned = true;
            s.position = 40 * i;
            s.extent = 40;
            s.firstChild = new SpanComment();
            if (i > 0) slots[i - 1].next = s;
        }
        assertSame(slots[1], new SlotLineBreaker().findLineBreak(slots[0], 70));
        assertSame(slots[2], new SlotLineBreaker().findLineBreak(slots[0], 200));
    }

    @Test
    public void theWordToHyphenateIsCollectedAcrossItsSpans() {
        DocumentLayouter ctx = new DocumentLayouter(new EditRange(false));
        ctx.document.settings.hyphenation.lenient = true;
        FrameSlot line = new FrameSlot();
        line.owner = frame(ctx);
        TextNode6 a = new TextNode6("hyphen"), b = new TextNode6("ation");
        a.style = b.style = new SpanStyle(null, null);
        a.next = b;
        b.parent = a;
        HyphenatedLineWrapper wrapper = new HyphenatedLineWrapper();
        wrapper.textNode = line;
        // on the 't' of "ation": nine characters of the word lie up to the cursor
        SpanCursor cursor = new SpanCursor(b, null);
        cursor.position.setIndex(2);
        IntRef before = new IntRef(0), isolated = new IntRef(0), length = new IntRef(0);
        HyphenDictionaries.cache.put((short) 0, new HyphenDictionary());
        try {
            assertEquals("hyphenation", wrapper.hyphenateWord(cursor, before, isolated, length).word);
            assertEquals(9, before.value);
            assertEquals(11, length.value);
        } finally {
            HyphenDictionaries.cache.clear();
        }
    }
}
