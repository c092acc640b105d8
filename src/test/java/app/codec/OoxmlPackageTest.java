package app.codec;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;

public class OoxmlPackageTest {
    static final String MAIN = "application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml";

    static byte[] zip(String... namesAndTexts) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
                zip.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }

    static byte[] docx() throws Exception {
        return zip("[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                        + "<Default Extension=\"xml\" ContentType=\"application/xml\"/><Default Extension=\"png\" ContentType=\"image/png\"/>"
                        + "<Default Extension=\"bin\" ContentType=\"\"/>"
                        + "<Override PartName=\"/word/document.xml\" ContentType=\"" + MAIN + "\"/></Types>",
                "word/document.xml", "<w:document/>",
                "word\\media\\image1.png", "PNG",
                "docProps/app.xml", "<Properties/>",
                "word/embeddings/a.bin", "x");
    }

    /** Parts get their Override type, else their extension's Default; an empty Default is ignored. */
    @Test
    public void loadsPartsWithTheirContentTypes() throws Exception {
        OoxmlPackage pkg = new OoxmlPackage(new ByteAccumulator(docx(), false), false, null, null);
        assertEquals(MAIN, pkg.getPart("/word/document.xml").contentType);
        assertEquals("application/xml", pkg.getPart("/docProps/app.xml").contentType);
        assertEquals("image/png", pkg.getPart("/word/media/image1.png").contentType);
        assertNull(pkg.getPart("/word/embeddings/a.bin").contentType);
        assertEquals("<w:document/>", CharUtil.readString(pkg.getPart("/word/document.xml").stream));
        assertEquals(5, pkg.parts.size());
    }

    /** With skipMedia, pictures stay listed but get no stream. */
    @Test
    public void skipsMediaStreams() throws Exception {
        OoxmlPackage pkg = new OoxmlPackage(new ByteAccumulator(docx(), false), true, null, null);
        assertNull(pkg.getPart("/word/media/image1.png").stream);
        assertNotNull(pkg.getPart("/docProps/app.xml").stream);
    }

    /** Each .rels part fills its owner's relationships; related parts resolve from the part's folder. */
    @Test
    public void readsRelationships() throws Exception {
        String rel = "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\"><Relationship Id=\"";
        OoxmlPackage pkg = new OoxmlPackage(new ByteAccumulator(zip("[Content_Types].xml", "<Types/>", "word/document.xml", "<w:document/>",
                "word/media/a.png", "PNG", "docProps/app.xml", "<Properties/>",
                "_rels/.rels", rel + "rId1\" Type=\"doc\" Target=\"word/document.xml\"/></Relationships>",
                "word/_rels/document.xml.rels", rel + "rId2\" Type=\"link\" Target=\"http://x\" TargetMode=\"External\"/>"
                        + "<Relationship Id=\"rId3\" Type=\"image\" Target=\"media/a.png\"/><Relationship Id=\"rId4\" Type=\"app\" Target=\"../docProps/app.xml\"/></Relationships>"), false), false, null, null);
        XmlNode doc = pkg.getRelatedPart(null, "doc");
        assertEquals("/word/document.xml", doc.partName);
        assertTrue(RelationshipExistenceChecker.find(doc.relationships.items, "rId2").isExternal);
        assertEquals("/word/media/a.png", pkg.getRelatedPart(doc, "image").partName);
        assertEquals("/docProps/app.xml", pkg.getRelatedPart(doc, "app").partName);
        assertNull(pkg.getRelatedPart(doc, "link"));
    }

    /** A saved package loads back with the same parts and bytes. */
    @Test
    public void saveRoundTrips() throws Exception {
        OoxmlPackage pkg = new OoxmlPackage(new ByteAccumulator(docx(), false), false, null, null);
        ByteAccumulator out = new ByteAccumulator(0);
        pkg.save(out);
        out.seek(0L);
        OoxmlPackage again = new OoxmlPackage(out, false, null, null);
        assertEquals(5, again.parts.size());
        assertEquals(MAIN, again.getPart("/word/document.xml").contentType);
        assertEquals("PNG", CharUtil.readString(again.getPart("/word/media/image1.png").stream));
    }

    /** A deflated entry whose local header gives its sizes, as Word writes them. */
    static void entry(ByteArrayOutputStream out, String name, byte[] data) {
        java.util.zip.Deflater d = new java.util.zip.Deflater(9, true);
        d.setInput(data);
        d.finish();
        byte[] packed = new byte[data.length + 64];
        int n = d.deflate(packed);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(data);
        java.nio.ByteBuffer h = java.nio.ByteBuffer.allocate(30).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        h.putInt(0x04034b50).putShort((short) 20).putShort((short) 0).putShort((short) 8).putInt(0)
                .putInt((int) crc.getValue()).putInt(n).putInt(data.length).putShort((short) name.length()).putShort((short) 0);
        out.write(h.array(), 0, 30);
        out.write(name.getBytes(StandardCharsets.US_ASCII), 0, name.length());
        out.write(packed, 0, n);
    }

    /** A picture over 1 MiB is read whole into memory, with the bytes the zip holds. */
    @Test
    public void readsLargePictureIntoMemory() throws Exception {
        byte[] big = new byte[1_200_000];
        java.util.Arrays.fill(big, (byte) 'p');
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        entry(zip, "[Content_Types].xml", "<Types/>".getBytes(StandardCharsets.US_ASCII));
        entry(zip, "word/media/big.png", big);
        zip.write(new byte[] {0x50, 0x4b, 1, 2}, 0, 4);
        zip.write(new byte[60], 0, 60);
        OoxmlPackage pkg = new OoxmlPackage(new ByteAccumulator(zip.toByteArray(), false), false, null, null);
        OutputSink stream = pkg.getPart("/word/media/big.png").stream;
        assertEquals(1_200_000, stream.length());
        assertEquals('p', stream.readByte());
    }
}
