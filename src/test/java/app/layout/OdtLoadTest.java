package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.codec.ByteAccumulator;
import app.codec.CompoundFile;
import app.codec.Formattable;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;

public class OdtLoadTest {
    // An .odt package (mimetype, content.xml holding the automatic styles and body text given) loaded through the front door.
    private static EditRange loadOdt(String automaticStyles, String text) throws Exception {
        return loadOdt(null, automaticStyles, text);
    }

    // The same with a styles.xml holding the common styles given, when there are any.
    private static EditRange loadOdt(String commonStyles, String automaticStyles, String text) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            put(zip, "mimetype", "application/vnd.oasis.opendocument.text");
            if (commonStyles != null)
                put(zip, "styles.xml", "<office:document-styles xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\""
                        + " xmlns:style=\"urn:oasis:names:tc:opendocument:xmlns:style:1.0\""
                        + " xmlns:fo=\"urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0\"><office:styles>" + commonStyles
                        + "</office:styles></office:document-styles>");
            put(zip, "content.xml", "<office:document-content xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\""
                    + " xmlns:text=\"urn:oasis:names:tc:opendocument:xmlns:text:1.0\""
                    + " xmlns:table=\"urn:oasis:names:tc:opendocument:xmlns:table:1.0\""
                    + " xmlns:style=\"urn:oasis:names:tc:opendocument:xmlns:style:1.0\""
                    + " xmlns:fo=\"urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0\"><office:automatic-styles>" + automaticStyles
                    + "</office:automatic-styles><office:body><office:text>" + text + "</office:text></office:body></office:document-content>");
        }
        return new EditRange(new ByteArrayInputStream(out.toByteArray()));
    }

    private static void put(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    private static String cell(String text) {
        return "<table:table-cell><text:p>" + text + "</text:p></table:table-cell>";
    }

    @Test
    public void anOdtHeadingBoldSpanAndTableLoadThroughTheFrontDoor() throws Exception {
        EditRange document = loadOdt("<style:style style:name=\"T1\" style:family=\"text\"><style:text-properties fo:font-weight=\"bold\"/></style:style>"
                        + "<style:style style:name=\"P1\" style:family=\"paragraph\"><style:paragraph-properties fo:keep-with-next=\"always\"/></style:style>",
                "<text:h text:style-name=\"P1\" text:outline-level=\"1\">Title</text:h><text:p>a <text:span text:style-name=\"T1\">bold</text:span></text:p>"
                        + "<table:table table:name=\"T\"><table:table-column table:number-columns-repeated=\"2\"/>"
                        + "<table:table-header-rows><table:table-row>" + cell("A1") + cell("B1") + "</table:table-row></table:table-header-rows>"
                        + "<table:table-row>" + cell("A2") + cell("B2") + "</table:table-row></table:table>");
        ElementContext heading = document.getLastSection().getBody().getFirstParagraph();
        assertEquals("Title", ((FormatState) heading.firstChild).text);
        // the outline level names the fixed istd of heading 1, which the collection holds; its paragraph style adds its keep with next (1050)
        assertEquals("heading 1", document.styles.findById(heading.paragraphFormat.getStyleIndex(), false).name);
        assertEquals(Boolean.TRUE, heading.getDirectAttribute(1050));
        FormatState bold = (FormatState) ((ElementContext) heading.getNextSibling()).getLastChild();
        assertEquals("bold", bold.text);
        assertSame(ColorValue2.ON, bold.format.getBold());
        // the table loads as a table of two rows (the header row's too) of two cells, each holding its paragraph
        StringBuilder cells = new StringBuilder();
        TableNode table = (TableNode) heading.getNextSibling().getNextSibling();
        for (DocumentNode row = table.firstChild; row != null; row = row.getNextSibling()) {
            for (DocumentNode cell = ((ElementNode) row).firstChild; cell != null; cell = cell.getNextSibling())
                cells.append(((FormatState) ((CellNode) cell).getFirstParagraph().firstChild).text).append(' ');
            cells.append('|');
        }
        assertEquals("A1 B1 |A2 B2 |", cells.toString());
        assertNull(table.getNextSibling());
    }

    @Test
    public void aParagraphOfACommonStyleFromStylesXmlTakesThatStyleByName() throws Exception {
        EditRange document = loadOdt("<style:default-style style:family=\"paragraph\"><style:paragraph-properties fo:keep-together=\"always\"/></style:default-style>"
                        + "<style:style style:name=\"Quote\" style:family=\"paragraph\"><style:paragraph-properties fo:keep-with-next=\"always\"/>"
                        + "<style:text-properties fo:font-weight=\"bold\"/></style:style>",
                "<style:style style:name=\"P1\" style:family=\"paragraph\" style:parent-style-name=\"Quote\"/>",
                "<text:p text:style-name=\"Quote\">quoted</text:p><text:p text:style-name=\"P1\">again</text:p><text:p>plain</text:p>");
        ElementContext quoted = document.getLastSection().getBody().getFirstParagraph();
        RtfElement quote = document.styles.findById(quoted.paragraphFormat.getStyleIndex(), false);
        assertEquals("Quote", quote.name);
        assertEquals(Boolean.TRUE, quote.props.getProperty(1050));
        assertSame(ColorValue2.ON, quote.format.getBold());
        // an automatic style takes the common style it names as its parent
        assertSame(quote, document.styles.findById(((ElementContext) quoted.getNextSibling()).paragraphFormat.getStyleIndex(), false));
        // a paragraph of no style (the default style, which has no name) keeps the normal style
        assertEquals(0, ((ElementContext) quoted.getNextSibling().getNextSibling()).paragraphFormat.getStyleIndex());
    }

    @Test
    public void aBinaryWordDocumentLoadsThroughTheFrontDoor() throws Exception {
        // "Bold plain\r": a bold first run, as WordBinaryLoaderTest.aBoldRunOfTheMainTextComesOutBold makes it
        byte[] word = WordBinaryLoaderTest.wordDocument("Bold plain\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        WordBinaryLoaderTest.pair(w, 12, 21, 12);
        w.position(3 * 512);
        w.putInt(1024).putInt(1029).putInt(1035).put((byte) 250).put((byte) 0);
        w.position(3 * 512 + 500);
        w.put((byte) 7).putShort((short) 0x0835).put((byte) 1).putShort((short) 0x4A43).putShort((short) 24);
        w.put(3 * 512 + 511, (byte) 2);
        ByteBuffer table = ByteBuffer.allocate(33).order(ByteOrder.LITTLE_ENDIAN);
        table.put(WordBinaryLoaderTest.tableStream(11)).putInt(1024).putInt(1035).putInt(3);
        CompoundFile cfb = new CompoundFile(Formattable.DEFAULT);
        cfb.getRoot().put("WordDocument", new ByteAccumulator(word, true));
        cfb.getRoot().put("1Table", new ByteAccumulator(table.array(), true));
        ByteAccumulator file = new ByteAccumulator(0);
        cfb.save(file);

        EditRange document = new EditRange(new ByteArrayInputStream(file.toArray()));
        FormatState bold = (FormatState) document.getFirstSection().getBody().getFirstParagraph().firstChild;
        assertEquals("Bold ", bold.text);
        assertSame(ColorValue2.ON, bold.format.getBold());
        assertEquals("plain", ((FormatState) bold.nextSibling).text);
    }

    @Test
    public void aTextStyleWithADecimalRotationAngleStillLoads() throws Exception {
        EditRange document = loadOdt("<style:style style:name=\"T1\" style:family=\"text\"><style:text-properties fo:font-weight=\"bold\" style:text-rotation-angle=\"90.0\"/></style:style>",
                "<text:p>a <text:span text:style-name=\"T1\">bold</text:span></text:p>");
        ElementContext paragraph = document.getLastSection().getBody().getFirstParagraph();
        FormatState bold = (FormatState) paragraph.getLastChild();
        assertEquals("bold", bold.text);
        assertSame(ColorValue2.ON, bold.format.getBold());
    }
}
