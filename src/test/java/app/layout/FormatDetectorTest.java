package app.layout;

import static org.junit.Assert.*;

import app.codec.ByteAccumulator;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;

public class FormatDetectorTest {
    private static int detect(byte[] bytes) {
        return FormatDetector.detect(new ByteAccumulator(bytes, false)).format;
    }

    private static byte[] zip(String... nameAndText) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int i = 0; i < nameAndText.length; i += 2) {
                zip.putNextEntry(new ZipEntry(nameAndText[i]));
                zip.write(nameAndText[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    @Test
    public void zipPackagesAreToldApartByTheirContentTypesOrMimetype() throws IOException {
        String types = "<?xml version=\"1.0\"?><Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                + "<Default Extension=\"xml\" ContentType=\"application/xml\"/><Override PartName=\"/word/document.xml\" ContentType=\""
                + "application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>";
        assertEquals(20, detect(zip("[Content_Types].xml", types, "word/document.xml", "<w:document/>")));
        assertEquals(22, detect(zip("[Content_Types].xml", types.replace("document.main", "template.main"))));
        assertEquals(60, detect(zip("mimetype", "application/vnd.oasis.opendocument.text", "content.xml", "<x/>")));
        assertEquals(61, detect(zip("mimetype", "application/vnd.oasis.opendocument.text-template")));
    }

    @Test
    public void textInputsAreToldApartByTheirLeadingMarksAndStatistics() {
        assertEquals(30, detect("{\\rtf1 hello}".getBytes(StandardCharsets.US_ASCII)));
        assertEquals(64, detect("%PDF-1.4\n%%EOF".getBytes(StandardCharsets.US_ASCII)));
        assertEquals(31, detect(("<?xml version=\"1.0\"?><w:wordDocument xmlns:w=\"http://schemas.microsoft.com/office/word/2003/wordml\">"
                + "<w:body/></w:wordDocument>").getBytes(StandardCharsets.UTF_8)));
        assertEquals(51, detect("From: a@b.c\r\nMIME-Version: 1.0\r\n\r\nbody\r\n".getBytes(StandardCharsets.US_ASCII)));
        DetectionResult text = FormatDetector.detect(new ByteAccumulator(
                "Hello world, this is plain text.\nSecond line.\n".getBytes(StandardCharsets.US_ASCII), false));
        assertEquals(62, text.format);
        assertFalse(text.extendedChars);
        assertEquals(255, detect(new byte[] {1, 2, 3, 0, 0, 0, 0, 5, 6, 7, 8, 9, 0, 0, 0, 0, 1, 2}));
    }

    @Test
    public void flatPackageWithoutTheMainPartFallsBackToText() {
        String xml = "<?xml version=\"1.0\"?><pkg:package xmlns:pkg=\"http://schemas.microsoft.com/office/2006/xmlPackage\">"
                + "<pkg:part pkg:name=\"/docProps/app.xml\" pkg:contentType=\"application/vnd.openxmlformats-officedocument.extended-properties+xml\">"
                + "<pkg:xmlData><Properties/></pkg:xmlData></pkg:part></pkg:package>";
        assertEquals(62, detect(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void singleColumnPipeTablesMarkTextAsMarkdown() {
        // GFM 4.10: a delimiter row of one cell ("| - |") is a table's as much as one of two
        assertEquals(63, detect("| A |\n| - |\n\n| B |\n| --- |\n".getBytes(StandardCharsets.US_ASCII)));
    }
}
