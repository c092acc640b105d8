package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class RtfLoadTest {

    // The body of the document an RTF text loads into through the engine's front door.
    private static BodyNode load(String rtf) {
        return new EditRange(new java.io.ByteArrayInputStream(rtf.getBytes(StandardCharsets.ISO_8859_1))).getLastSection().getBody();
    }

    @Test
    public void anRtfDocumentLoadsItsParagraphsAndBoldRun() {
        BodyNode body = load("{\\rtf1\\ansi{\\fonttbl{\\f0 Arial;}}{\\b bold} plain\\par second\\par}");
        assertEquals(2, body.childNodes().getCount());
        ElementContext first = (ElementContext) body.firstChild;
        FormatState bold = (FormatState) first.firstChild;
        assertEquals("bold", bold.text);
        assertEquals(ColorValue2.ON, bold.format.getBold());
        FormatState plain = (FormatState) bold.nextSibling;
        assertEquals(" plain", plain.text);
        assertNull(plain.format.getOwn(60));
        assertEquals("second", ((FormatState) ((ElementContext) first.nextSibling).firstChild).text);
    }

    @Test
    public void anRtfRowLoadsAsATableRowOfItsCells() {
        BodyNode body = load("{\\rtf1\\ansi\\trowd\\cellx1000\\clvertalc\\cellx3000\\intbl A\\cell B\\cell\\row\\pard after\\par}");
        TableNode table = (TableNode) body.firstChild;
        ElementNode row = (ElementNode) table.firstChild;
        CellNode first = (CellNode) row.firstChild;
        CellNode second = (CellNode) first.nextSibling;
        assertEquals("A", ((FormatState) ((ElementContext) first.firstChild).firstChild).text);
        assertEquals("B", ((FormatState) ((ElementContext) second.firstChild).firstChild).text);
        // \cellx gives each cell its width from the previous edge; \clvertalc the second's vertical alignment
        assertEquals(1000, first.properties.getWidth());
        assertEquals(2000, second.properties.getWidth());
        assertEquals(1, second.properties.get(3060));
        assertEquals("after", ((FormatState) ((ElementContext) table.nextSibling).firstChild).text);
    }

    @Test
    public void escapedAndUnicodeCharactersAreTextAndIgnorableDestinationsAreSkipped() {
        BodyNode body = load("{\\rtf1\\ansi\\ansicpg1252{\\*\\generator x;}caf\\'e9 \\u8364?\\{\\}}");
        assertEquals("caf\u00e9 \u20ac{}", ((FormatState) ((ElementContext) body.firstChild).firstChild).text);
    }

    @Test
    public void aParagraphWithAListOverrideLoadsInItsListAtItsLevelWithTheLevelsNumberFormat() {
        EditRange document = new EditRange(new java.io.ByteArrayInputStream(("{\\rtf1\\ansi{\\*\\listtable{\\list\\listtemplateid5"
                + "{\\listlevel\\levelnfc23\\levelstartat1{\\leveltext\\'01\\u8226 ?;}{\\levelnumbers;}}{\\listname ;}\\listid7}}"
                + "{\\*\\listoverridetable{\\listoverride\\listid7\\listoverridecount0\\ls1}}"
                + "\\pard\\ls1\\ilvl0 item\\par\\pard after\\par}").getBytes(StandardCharsets.ISO_8859_1)));
        ElementContext item = (ElementContext) document.getLastSection().getBody().firstChild;
        assertEquals("item", ((FormatState) item.firstChild).text);
        assertEquals(1, item.paragraphFormat.getValue(1120));
        assertEquals(0, item.paragraphFormat.getValue(1110));
        // \levelnfc23: a bullet level, in the list \ls1 overrides (\listid7)
        assertEquals(23, document.getLists().getListLevel(item.paragraphFormat, 0).getNumberFormat());
        assertNull(((ElementContext) item.nextSibling).paragraphFormat.getOwn(1120));
    }

    @Test
    public void aControlWordAndABraceAfterTheDocumentsClosingBraceAreIgnored() {
        BodyNode body = load("{\\rtf1\\ansi text\\par}\\par}");
        assertEquals("text", ((FormatState) ((ElementContext) body.firstChild).firstChild).text);
    }
}
