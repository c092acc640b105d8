package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DrawingReaderTest {
    private static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";
    private static final String LOCAL_DPI = "{28A0092B-C50C-407E-A947-70E740481C1C}";

    @Test
    public void readsABlipsExtensionList() {
        String xml = "<a:blip xmlns:a=\"" + A + "\" xmlns:b=\"urn:b\"><a:extLst>"
                + "<a:ext uri=\"{0000}\"><x:foo xmlns:x=\"urn:x\"><x:bar/></x:foo><x:baz xmlns:x=\"urn:x\"/></a:ext>"
                + "<a:ext uri=\"" + LOCAL_DPI + "\"><b:useLocalDpi val=\"1\"/></a:ext>"
                + "</a:extLst><a:grayscl/></a:blip>";
        DocumentContext context = new DocumentContext();
        context.reader = new XmlStreamReader(null, null, xml, null);

        PictureData blip = CmapHandler.readBlipFill(context);

        assertEquals(2, blip.extensionList.size());
        // the known extension's flag is read from its own markup, its prefix declared outside it
        ExtensionEntry dpi = (ExtensionEntry) blip.extensionList.get(LOCAL_DPI);
        assertNotNull(dpi);
        assertTrue(dpi.hiddenLine);
        // an unknown one keeps its markup as text
        ExtensionEntry other = (ExtensionEntry) blip.extensionList.get("{0000}");
        assertTrue(other.text.startsWith("<x:foo"));
        // the outer reader is back and the blip's next child is read
        assertEquals(1, blip.nodes.size());
    }
}
