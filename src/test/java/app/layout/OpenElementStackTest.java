package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public class OpenElementStackTest {
    static HtmlElement b(String cls) {
        AttributeList a = new AttributeList();
        if (cls != null) a.items.add(new AttributeItem("class", cls));
        return new HtmlElement("b", "http://www.w3.org/1999/xhtml", a);
    }

    @Test
    public void keepsAtMostThreeEqualElementsAfterTheLastMarker() {
        OpenElementStack s = new OpenElementStack();
        HtmlElement first = b(null);
        s.pushElement(first);
        s.pushMarker();
        HtmlElement inner = b("x");
        s.pushElement(inner);
        for (int i = 0; i < 3; i++) s.pushElement(b("x"));
        s.pushElement(b("y"));
        assertEquals(6, s.size());
        assertNotSame(inner, s.get(2));
        assertNull(s.get(1));
        assertNull(s.findLast("i"));
        assertEquals("y", s.findLast("b").attributes.findByName("class").value);
        s.popUntilMarker();
        assertEquals(1, s.size());
        assertSame(first, s.findLast("b"));
    }
}
