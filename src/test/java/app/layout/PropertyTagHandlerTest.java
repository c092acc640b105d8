/*
 * Feeds user-property groups and \proptype controls to one PropertyTagHandler and checks the
 * custom properties it adds to the document. Each value is typed by the preceding \proptype, a
 * link group becomes the label, and values that fail to parse for their type are left out.
 */
package app.layout;

import static org.junit.Assert.*;

import app.codec.JsonFormattable;
import java.util.ArrayList;
import org.junit.Test;

/** RTF user properties (propname, proptype, linkval, staticval groups) read into the custom properties. */
public class PropertyTagHandlerTest {
    private final ParseContext context = new ParseContext();
    private final PropertyTagHandler handler = new PropertyTagHandler(context);

    /**
     * Simulates one destination group: createHandler must return the handler itself, which then
     * takes the group's text until finishDestination.
     */
    private void group(int code, String text) {
        handler.current = new RtfHandlerToken(code);
        assertSame(handler, handler.createHandler(handler.current));
        handler.handleDestination(RtfControlToken.text(text));
        handler.finishDestination();
    }

    /**
     * The name group comes first and the value group last, after \proptype, so the value is read
     * with that type.
     */
    private void property(String name, int type, String link, String value) {
        group(22, name);
        handler.handleControl(RtfControlToken.control("\\proptype", type));
        if (link != null) group(24, link);
        group(23, value);
    }

    @Test
    public void userPropertiesAreTypedByProptype() {
        context.document = new EditRange(false);
        property("Client", 30, "Mark1", "ACME");
        property("Draft", 11, null, "0");
        property("Due", 64, null, "2024-05-06T00:00:00");
        property("Count", 3, null, "42");
        property("Rate", 5, null, "1,234");
        property("Bad", 64, null, "not a date");
        property("BadCount", 3, null, "x");
        ArrayList<DocumentProperty> items = context.document.getCustomProperties().items;
        // Seven properties go in and five come out, because the unparsable date and integer are
        // dropped.
        assertEquals(5, items.size());
        assertEquals("ACME", items.get(0).value);
        assertEquals("Mark1", items.get(0).label);
        // A boolean value of "0" reads as false.
        assertEquals(Boolean.FALSE, items.get(1).value);
        // Dates move to noon.
        assertEquals(new JsonFormattable(2024, 5, 6, 12, 0, 0), items.get(2).value);
        // A date property reports type 1, and the real further down reports type 2.
        assertEquals(1, items.get(2).getType());
        assertEquals(42, items.get(3).value);
        // "1,234" is no number; with the '.' separator the commas are dropped as grouping.
        assertEquals(1234.0, items.get(4).value);
        assertEquals(2, items.get(4).getType());
    }

    @Test
    public void aRealPropertyWithoutValueIsLeftOutAndTheNextIsRead() {
        context.document = new EditRange(false);
        group(22, "Rate");
        handler.handleControl(RtfControlToken.control("\\proptype", 5));
        // Count's groups arrive while Rate still has no value, and only Count is stored.
        property("Count", 3, null, "42");
        ArrayList<DocumentProperty> items = context.document.getCustomProperties().items;
        assertEquals(1, items.size());
        assertEquals(42, items.get(0).value);
    }

    @Test
    public void dateIsProptype64() {
        // The RTF specification's \proptype codes: 3 integer, 5 real, 64 date, 11 boolean, 30 text.
        context.document = new EditRange(false);
        property("Approved", 64, null, "2024-05-06T00:00:00");
        ArrayList<DocumentProperty> items = context.document.getCustomProperties().items;
        assertEquals(1, items.size());
        assertEquals(new JsonFormattable(2024, 5, 6, 12, 0, 0), items.get(0).value);
        assertEquals(1, items.get(0).getType());
    }
}
