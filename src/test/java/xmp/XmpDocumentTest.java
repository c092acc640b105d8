/*
 * Tests XmpDocument on a small packet: it edits an attribute and element texts, writes the packet
 * back, and parses the bytes again to check the edits. A second test expects the constructor to
 * throw SAXException for a packet with a DOCTYPE.
 */
package xmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.xml.sax.SAXException;

public class XmpDocumentTest {
    private static final String RDF = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
    private static final String XMP = "http://ns.adobe.com/xap/1.0/";
    private static final String DC = "http://purl.org/dc/elements/1.1/";

    @Test
    public void readsEditsAndWritesBackAPacket() throws Exception {
        String packet = "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"><rdf:RDF xmlns:rdf=\"" + RDF + "\">"
                + "<rdf:Description rdf:about=\"\" xmlns:xmp=\"" + XMP + "\" xmlns:dc=\"" + DC + "\" xmp:CreatorTool=\"old\">"
                + "<dc:title>Old &amp; dusty</dc:title></rdf:Description></rdf:RDF></x:xmpmeta>";
        XmpDocument document = new XmpDocument(packet.getBytes(StandardCharsets.UTF_8));
        assertTrue(document.setAttributeValue(XMP, "CreatorTool", "Reader"));
        assertTrue(document.setElementText(DC, "title", "New <title>"));
        assertTrue(document.addElementWithAttribute("rdf:Description", "", "dc:format", "application/pdf"));
        assertFalse(document.setElementText(DC, "creator", "nobody"));

        byte[] bytes = document.toBytes();
        String text = new String(bytes, StandardCharsets.UTF_8);
        // The written bytes start with the xpacket header (a byte-order mark in begin) and a
        // newline, with no XML declaration before x:xmpmeta.
        assertTrue(text.startsWith("<?xpacket begin=\"\uFEFF\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n<x:xmpmeta"));
        assertTrue(text.endsWith("<?xpacket end=\"w\"?>"));

        XmpDocument back = new XmpDocument(bytes);
        assertEquals("Reader", back.document.getElementsByTagNameNS(RDF, "Description").item(0)
                .getAttributes().getNamedItemNS(XMP, "CreatorTool").getNodeValue());
        assertEquals("New <title>", back.document.getElementsByTagNameNS(DC, "title").item(0).getTextContent());
        // The added element is looked up by its prefixed name, not by namespace.
        assertEquals("application/pdf", back.document.getElementsByTagName("dc:format").item(0).getTextContent());
    }

    @Test(expected = SAXException.class)
    public void packetWithDoctypeIsRejected() throws Exception {
        new XmpDocument("<!DOCTYPE x [<!ENTITY e \"v\">]><x:xmpmeta xmlns:x=\"adobe:ns:meta/\">&e;</x:xmpmeta>".getBytes(StandardCharsets.UTF_8));
    }
}
