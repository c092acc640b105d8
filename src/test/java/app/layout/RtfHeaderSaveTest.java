package app.layout;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;

public class RtfHeaderSaveTest {
    private static final String W = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
    private static final String RELS = "http://schemas.openxmlformats.org/package/2006/relationships";

    /** rich.docx (issue 76, item 7): the RTF save has no header writer, so the default header is left out, not written as a body paragraph. */
    @Test
    public void aDocxHeaderIsNotSavedAsRtfBodyText() throws Exception {
        ByteArrayOutputStream docx = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(docx)) {
            put(zip, "[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                    + "<Override PartName=\"/word/document.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>");
            put(zip, "_rels/.rels", "<Relationships xmlns=\"" + RELS + "\"><Relationship Id=\"rId1\" Type=\""
                    + new PackageOptions(new ValueContext()).getMainPartName() + "\" Target=\"word/document.xml\"/></Relationships>");
            put(zip, "word/_rels/document.xml.rels", "<Relationships xmlns=\"" + RELS + "\"><Relationship Id=\"rId3\" Type=\""
                    + PackageOptions.relationshipType("header", false) + "\" Target=\"header1.xml\"/></Relationships>");
            put(zip, "word/header1.xml", "<w:hdr xmlns:w=\"" + W + "\"><w:p><w:r><w:t>Header text</w:t></w:r></w:p></w:hdr>");
            put(zip, "word/document.xml", "<w:document xmlns:w=\"" + W + "\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">"
                    + "<w:body><w:p><w:r><w:t>Body</w:t></w:r></w:p><w:sectPr><w:headerReference w:type=\"default\" r:id=\"rId3\"/></w:sectPr></w:body></w:document>");
        }
        File rtf = File.createTempFile("rich", ".rtf");
        new EditRange(new ByteArrayInputStream(docx.toByteArray())).loadDocument(rtf.getPath());
        String saved = new String(Files.readAllBytes(rtf.toPath()), StandardCharsets.US_ASCII);
        assertTrue(saved, saved.endsWith("\\pard\\plain{Body}\\par}"));
    }

    private static void put(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
