package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ElementContextTest {

    @Test
    public void aParagraphTakesAnAttributeItDoesNotSetFromItsStyle() {
        Document2 doc = new Document2(false);
        RtfElement style = new RtfElement();
        style.type = 1;
        style.id = 5;
        style.name = "Spaced";
        style.docListener = doc.styles;
        style.format = new TextFormat();
        style.props = new Layout();
        style.setProperty(1200, 240);
        doc.styles.add(style);

        ElementContext paragraph = new ElementContext(doc);
        paragraph.getParagraphStyle().setStyle(style);

        assertEquals(5, paragraph.getDirectAttribute(1000));
        assertNull(paragraph.getDirectAttribute(1200));
        assertSame(style, paragraph.getParagraphStyle().getStyleDefinition());
        assertEquals(240, paragraph.getAttribute(1200));
        assertEquals(12.0, paragraph.getParagraphStyle().getSpaceBefore(), 0.0);
    }
}
