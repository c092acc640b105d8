package app.layout;

import static org.junit.Assert.*;

import app.codec.ByteAccumulator;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class StyleImporterTest {
    private final List<StyleBase> added = new ArrayList<>();

    private void importFirstStyle(String style) {
        String xml = "<office:styles xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\""
                + " xmlns:style=\"urn:oasis:names:tc:opendocument:xmlns:style:1.0\""
                + " xmlns:fo=\"urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0\">" + style + "</office:styles>";
        OdfDocumentReader reader = new OdfDocumentReader();
        reader.documentModel = new EditRange(false);
        reader.tableContext = new OdfDocumentReader.NamedStyles() {
            @Override public void addStyle(StyleBase s, Object styles, boolean isDefault) { added.add(s); }
        };
        reader.xmlReader = new XmlReader2(new ByteAccumulator(xml.getBytes(StandardCharsets.UTF_8), false));
        assertTrue(reader.xmlReader.nextChild("styles", 0));
        StyleImporter.importStyle(reader, false);
    }

    @Test
    public void aParagraphStyleGetsItsParentMasterPageAndPageBreak() {
        importFirstStyle("<style:style style:name=\"P1\" style:family=\"paragraph\" style:parent-style-name=\"Standard\""
                + " style:master-page-name=\"First\"><style:paragraph-properties fo:break-before=\"page\"/></style:style>");
        assertEquals(1, added.size());
        ParagraphStyle style = (ParagraphStyle) added.get(0);
        assertEquals("paragraph", style.family);
        assertEquals("Standard", style.parentStyleName);
        assertEquals("First", style.masterPageName);
        assertTrue(style.pageBreakBefore);
        assertFalse(style.columnBreakBefore);
    }

    @Test
    public void presentationStylesAreSkippedAndUnknownFamiliesRefused() {
        importFirstStyle("<style:style style:name=\"pr1\" style:family=\"presentation\"/>");
        assertTrue(added.isEmpty());
        try {
            importFirstStyle("<style:style style:name=\"x\" style:family=\"bogus\"/>");
            fail("an unknown family is refused");
        } catch (IllegalStateException expected) {
            assertEquals("Unknown style family 'bogus'.", expected.getMessage());
        }
    }

    @Test(timeout = 10000)
    public void aTextStyleStoresItsTextProperties() {
        importFirstStyle("<style:style style:name=\"T1\" style:family=\"text\">"
                + "<style:text-properties fo:color=\"#FF0000\" fo:font-style=\"italic\"/></style:style>");
        assertEquals(1, added.size());
        OdfTextStyle style = (OdfTextStyle) added.get(0);
        assertEquals("text", style.family);
        assertNotNull(style.textFormat);
        assertEquals(new app.codec.Color2(0xFFFF0000), style.textFormat.getAttr(160));
        assertEquals(ColorValue2.TRUE, style.textFormat.getAttr(70));
    }
}
