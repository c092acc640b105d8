package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ElementContextTest {

    @Test
    public void aParagraphTakesAnAttributeItDoesNotSetFromItsStyle() {
        EditRange doc = new EditRange(false);
        RtfElement style = paragraphStyle(doc, 5, "Spaced");
        style.setProperty(1200, 240);
        ElementContext paragraph = new ElementContext(doc);
        paragraph.getParagraphStyle().setStyle(style);

        assertEquals(5, paragraph.getDirectAttribute(1000));
        assertNull(paragraph.getDirectAttribute(1200));
        assertSame(style, paragraph.getParagraphStyle().getStyleDefinition());
        assertEquals(240, paragraph.getAttribute(1200));
        assertEquals(12.0, paragraph.getParagraphStyle().getSpaceBefore(), 0.0);
    }

    @Test
    public void aParagraphsListMarkerIsTheLevelItsStyleResolvesTo() {
        EditRange doc = new EditRange(false);
        ShapeState list = doc.getLists().appendList(2);
        list.getStyleAt(1).setText("b");
        RtfElement style = paragraphStyle(doc, 7, "Listed");
        // the style, not the paragraph, puts it in the list (1120) at level 1 (1110)
        style.setProperty(1120, list.index);
        style.setProperty(1110, 1);

        ElementContext paragraph = new ElementContext(doc);
        paragraph.getParagraphStyle().setStyle(style);

        assertEquals("b", paragraph.getListFormat().getCachedMarker().getText());
    }

    // A paragraph style of the document's styles, with its own empty formats.
    private static RtfElement paragraphStyle(EditRange doc, int id, String name) {
        RtfElement style = new RtfElement();
        style.type = 1;
        style.id = id;
        style.name = name;
        style.docListener = doc.styles;
        style.format = new TextFormat();
        style.props = new Layout();
        doc.styles.add(style);
        return style;
    }
}
