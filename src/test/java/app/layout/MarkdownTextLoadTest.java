package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class MarkdownTextLoadTest {

    @Test
    public void aMarkdownFileLoadsThroughTheFrontDoorWithItsHeadingAndItsBoldRun() {
        // FormatDetector tells the heading and the strong span (HeadingRule, ParagraphBlockRule) as Markdown (63);
        // MarkdownStyler enters a strong span (type 2) with the writer's bold on (LineFormat.setBoolean 60)
        EditRange document = load("# Head\n\nSome **bold** text.\n");
        ElementContext heading = (ElementContext) document.getLastSection().getBody().firstChild;
        assertEquals("Heading 1 Head", document.styles.findById(heading.paragraphFormat.getStyleIndex(), false).name
                + " " + ((FormatState) heading.firstChild).text);
        FormatState some = (FormatState) ((ElementContext) heading.nextSibling).firstChild;
        FormatState bold = (FormatState) some.getNextSibling();
        assertEquals("Some bold", some.text + bold.text);
        assertSame(ColorValue2.ON, bold.format.getBold());
        assertSame(ColorValue2.FALSE, some.format.getBold());
    }

    @Test
    public void aFormatWithoutAReaderEndsInTheFrontDoorsOwnError() {
        // HTML (50, CharsetSniffer) has no reader in the files: MathUtil.createReader ends in the engine's invalid format error
        try {
            load("<html><body><p>x</p></body></html>");
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Invalid file format requested.", expected.getMessage());
        }
    }

    @Test
    public void aPipeTableLoadsAsATableOfItsCellsAndAShortRowIsPadded() {
        // GFM 4.10: the line above the delimiter row is the header row; a row of fewer cells gets empty ones (MarkdownStyler, row exit)
        DocumentNode table = load("# T\n\n| a | b |\n|---|:-:|\n| 1 |\n").getLastSection().getBody().firstChild.getNextSibling();
        assertEquals(5, table.getNodeType());
        StringBuilder cells = new StringBuilder();
        for (DocumentNode row = ((ParentNode) table).getFirstChild(); row != null; row = row.getNextSibling()) {
            for (DocumentNode cell = ((ParentNode) row).getFirstChild(); cell != null; cell = cell.getNextSibling()) {
                DocumentNode run = ((ParentNode) ((ParentNode) cell).getFirstChild()).getFirstChild();
                cells.append(run == null ? "" : ((FormatState) run).text).append(';');
            }
            cells.append('|');
        }
        assertEquals("a;b;|1;;|", cells.toString());
    }

    private static EditRange load(String text) {
        return new EditRange(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }
}
