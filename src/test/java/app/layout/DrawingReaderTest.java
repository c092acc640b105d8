package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DrawingReaderTest {
    private static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";
    private static final String LOCAL_DPI = "{28A0092B-C50C-407E-A947-70E740481C1C}";
    private static final String WEB_VIDEO = "{C809E66F-F1BF-436E-b5F7-EEA9579F0CBA}";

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

    @Test
    public void readsAWebVideoExtensionsAttributes() {
        String xml = "<a:extLst xmlns:a=\"" + A + "\" xmlns:wp15=\"urn:wp15\"><a:ext uri=\"" + WEB_VIDEO + "\">"
                + "<wp15:webVideoPr embeddedHtml=\"12\" w=\"640\" h=\"480\" other=\"x\"/></a:ext></a:extLst>";
        DocumentContext context = new DocumentContext();
        context.state = new ValueContext();
        context.reader = new XmlStreamReader(null, null, xml, null);

        ExtensionEntry video = (ExtensionEntry) DrawingReader.readExtensions(context).get(WEB_VIDEO);

        // the attribute loop reads each attribute's value, the unknown one is passed over
        assertEquals(12, video.counter.intValue);
        assertEquals("640", video.counter.nameValue);
        assertEquals("480", video.counter.otherValue);
        // the element is in the wp15 markup, so the later-version markup is marked read
        assertTrue(context.state.used);
    }

    @Test
    public void marksOnlyTheWp15ElementAsLaterMarkup() {
        String xml = "<a:extLst xmlns:a=\"" + A + "\"><a:ext uri=\"" + WEB_VIDEO + "\"><a:webVideoPr w=\"640\"/></a:ext></a:extLst>";
        DocumentContext context = new DocumentContext();
        context.state = new ValueContext();
        context.reader = new XmlStreamReader(null, null, xml, null);

        ExtensionEntry video = (ExtensionEntry) DrawingReader.readExtensions(context).get(WEB_VIDEO);

        assertEquals("640", video.counter.nameValue);
        assertFalse(context.state.used);
    }
}
