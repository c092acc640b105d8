package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.codec.ByteAccumulator;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/**
 * An SVG read through the builder's stream entry: the root keeps its own name and attributes and holds the rect
 * (parseElement goes back on the element after its attributes), and render builds its item cache through
 * CacheFactory.createCache. A text element's content is its text node child (empty name), which getText joins.
 */
public class SvgDocumentBuilderTest {

    @Test
    public void svgRootHoldsItsRectAndRenders() {
        byte[] svg = ("<?xml version=\"1.0\"?>\n<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"200\" height=\"100\">\n"
                + "  <rect id=\"r\" x=\"1\" y=\"2\" width=\"30\" height=\"40\"/>\n</svg>").getBytes(StandardCharsets.UTF_8);
        SvgDocumentBuilder builder = new SvgDocumentBuilder(new ByteAccumulator(svg, false), "", null, null, null);

        SvgNode root = builder.rootElement;
        assertEquals("svg", root.tagName);
        assertEquals("200", root.getAttribute("width", null));
        assertEquals(1, root.children.size());
        SvgNode rect = root.children.get(0);
        assertEquals("rect", rect.tagName);
        assertEquals("r", rect.getId());
        assertEquals("40", rect.getAttribute("height", null));
        assertSame(root, rect.getParent());

        ParseResult result = builder.render(null);
        assertNotNull(result);
        assertSame(root, builder.context.root);
        assertTrue(result.visible);
    }

    @Test
    public void textElementKeepsItsContent() {
        byte[] svg = ("<svg xmlns=\"http://www.w3.org/2000/svg\">\n  <text x=\"5\">Hi</text>\n</svg>").getBytes(StandardCharsets.UTF_8);
        SvgDocumentBuilder builder = new SvgDocumentBuilder(new ByteAccumulator(svg, false), "", null, null, null);

        SvgNode root = builder.rootElement;
        assertEquals(1, root.children.size());
        SvgNode text = root.children.get(0);
        assertEquals("text", text.tagName);
        assertEquals("5", text.getAttribute("x", null));
        assertEquals("Hi", text.getText());
        assertEquals(1, text.children.size());
        assertTrue(text.children.get(0).isBlank());
        assertSame(text, text.children.get(0).getParent());
    }
}
