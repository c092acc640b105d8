package app.layout;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class PlainTextLoadTest {

    private static BodyNode load(String text) {
        return new EditRange(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).getLastSection().getBody();
    }

    private static String text(DocumentNode paragraph) {
        return ((FormatState) ((ElementContext) paragraph).firstChild).text;
    }

    @Test
    public void plainTextLoadsOneParagraphALine() {
        BodyNode body = load("first line\nsecond line\n");
        assertEquals(2, body.childNodes().getCount());
        assertEquals("first line", text(body.firstChild));
        assertEquals("second line", text(body.firstChild.nextSibling));
    }

    @Test
    public void numberedLinesBecomeParagraphsOfOneListWithoutTheirLabels() {
        // BlockLineParser: "1." starts a list (DecimalNumbering), "2." is the item after it, "2.1." the first one under it;
        // the list's second level takes the handler's label, its levels' numbers as placeholders 0 and 1
        BodyNode body = load("Some words here.\n1. item\n2. next\n2.1. under\n");
        Layout plain = ((ElementContext) body.firstChild).paragraphFormat;
        ElementContext one = (ElementContext) body.firstChild.nextSibling;
        ElementContext two = (ElementContext) one.nextSibling;
        ElementContext under = (ElementContext) two.nextSibling;
        assertEquals("item next under", text(one) + " " + text(two) + " " + text(under));
        assertEquals(0, (int) plain.getValue(1120));
        int list = (int) one.paragraphFormat.getValue(1120);
        assertEquals(list + " 0 " + list + " 0 " + list + " 1", list + " " + one.paragraphFormat.getValue(1110) + " "
                + two.paragraphFormat.getValue(1120) + " " + two.paragraphFormat.getValue(1110) + " "
                + under.paragraphFormat.getValue(1120) + " " + under.paragraphFormat.getValue(1110));
        assertEquals("\u0000.\u0001.", body.getDocument().lists.getListForId(list).getStyle().levelAt(1).getText());
    }
}
