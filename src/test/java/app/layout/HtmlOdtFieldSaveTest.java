package app.layout;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import org.junit.Test;

public class HtmlOdtFieldSaveTest {
    private static final String RELS = "http://schemas.openxmlformats.org/package/2006/relationships";

    @Test
    public void aHyperlinksCodeIsNotWrittenAsTextToHtmlOrOdt() throws Exception {
        // rich.docx's paragraph: "See ", a w:hyperlink to an external address around "the site", then "."
        ByteArrayOutputStream docx = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(docx)) {
            put(zip, "[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                    + "<Override PartName=\"/word/document.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>");
            put(zip, "_rels/.rels", "<Relationships xmlns=\"" + RELS + "\"><Relationship Id=\"rId1\" Type=\""
                    + new PackageOptions(new ValueContext()).getMainPartName() + "\" Target=\"word/document.xml\"/></Relationships>");
            put(zip, "word/_rels/document.xml.rels", "<Relationships xmlns=\"" + RELS + "\"><Relationship Id=\"rId2\" Type=\""
                    + PackageOptions.relationshipType("hyperlink", false) + "\" Target=\"https://example.org/x\" TargetMode=\"External\"/></Relationships>");
            put(zip, "word/document.xml", "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\""
                    + " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"><w:body><w:p>"
                    + "<w:r><w:t xml:space=\"preserve\">See </w:t></w:r><w:hyperlink r:id=\"rId2\"><w:r><w:t>the site</w:t></w:r></w:hyperlink>"
                    + "<w:r><w:t>.</w:t></w:r></w:p></w:body></w:document>");
        }
        EditRange document = new EditRange(new ByteArrayInputStream(docx.toByteArray()));
        Path dir = Files.createTempDirectory("fields");
        document.loadDocument(dir.resolve("a.html").toString());
        document.loadDocument(dir.resolve("a.odt").toString());
        // the HTML writing parts hold no link writer: the result text alone
        String html = new String(Files.readAllBytes(dir.resolve("a.html")), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<p>See the site.</p>"));
        // the ODT save writes the link through the first-commit OdfFieldExporter (text:a)
        String content = null;
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(dir.resolve("a.odt")))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) if (e.getName().equals("content.xml")) content = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(content, content.contains(">See <text:a xlink:type=\"simple\" xlink:href=\"https://example.org/x\">the site</text:a>.</text:p>"));
    }

    private static void put(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
