/*
 * Builds a small html, body and p tree and checks how XhtmlElement resolves inherited attributes,
 * walks its siblings and splits its class list.
 */
package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class XhtmlElementTest {
    // lang comes from the nearest element that sets it; siblings follow the order of creation.
    @Test
    public void inheritsLanguageAndWalksSiblings() {
        XhtmlElement html = new XhtmlElement("html", null);
        html.attributes.put("lang", "de");
        XhtmlElement body = new XhtmlElement("body", html);
        XhtmlElement p1 = new XhtmlElement("p", body);
        XhtmlElement p2 = new XhtmlElement("p", body);
        p2.attributes.put("lang", "fr");
        p2.attributes.put("class", " note  wide ");
        assertEquals("de", p1.getLanguage());
        assertEquals("fr", p2.getLanguage());
        // An element with no lang on itself or on any ancestor yields an empty string, not null.
        assertEquals("", new XhtmlElement("div", null).getLanguage());
        assertSame(p2, p1.getNextSibling());
        assertSame(p1, p2.getPreviousSibling());
        assertNull(p2.getNextSibling());
        assertSame(p1, body.getFirstChild());
        // Leading, trailing and doubled spaces produce no empty class names.
        assertArrayEquals(new String[] {"note", "wide"}, p2.getClasses());
        // With no class attribute the result is an empty array rather than null.
        assertEquals(0, p1.getClasses().length);
        assertEquals("x", p1.getAttributeOrDefault("id", "x"));
    }
}
