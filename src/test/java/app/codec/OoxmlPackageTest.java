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
}
