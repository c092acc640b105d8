package app.layout;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;

public class RtfListSaveTest {
    private static final String W = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
    private static final String RELS = "http://schemas.openxmlformats.org/package/2006/relationships";

    /** steps.docx (issue 76, item 4): two numbered paragraphs (numId 1, level 0, decimal "%1." from 1) saved as .rtf keep their list when loaded again. */
    @Test
    public void aDocxListSavedAsRtfLoadsAgainAsAList() throws Exception {
        String item = "<w:p><w:pPr><w:numPr><w:ilvl w:val=\"0\"/><w:numId w:val=\"1\"/></w:numPr></w:pPr><w:r><w:t>%s</w:t></w:r></w:p>";
        ByteArrayOutputStream docx = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(docx)) {
            put(zip, "[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                    + "<Override PartName=\"/word/document.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>");
            put(zip, "_rels/.rels", "<Relationships xmlns=\"" + RELS + "\"><Relationship Id=\"rId1\" Type=\""
                    + new PackageOptions(new ValueContext()).getMainPartName() + "\" Target=\"word/document.xml\"/></Relationships>");
            put(zip, "word/_rels/document.xml.rels", "<Relationships xmlns=\"" + RELS + "\"><Relationship Id=\"rId2\" Type=\""
                    + PackageOptions.relationshipType("numbering", false) + "\" Target=\"numbering.xml\"/></Relationships>");
            put(zip, "word/numbering.xml", "<w:numbering xmlns:w=\"" + W + "\"><w:abstractNum w:abstractNumId=\"0\"><w:lvl w:ilvl=\"0\"><w:start w:val=\"1\"/>"
                    + "<w:numFmt w:val=\"decimal\"/><w:lvlText w:val=\"%1.\"/></w:lvl></w:abstractNum><w:num w:numId=\"1\"><w:abstractNumId w:val=\"0\"/></w:num></w:numbering>");
            put(zip, "word/document.xml", "<w:document xmlns:w=\"" + W + "\"><w:body><w:p><w:r><w:t>Steps</w:t></w:r></w:p>"
                    + String.format(item, "Open the lid") + String.format(item, "Pour the tea") + "<w:p><w:r><w:t>Done</w:t></w:r></w:p></w:body></w:document>");
        }
        File rtf = File.createTempFile("steps", ".rtf");
        new EditRange(new ByteArrayInputStream(docx.toByteArray())).loadDocument(rtf.getPath());
        EditRange reloaded;
        try (FileInputStream in = new FileInputStream(rtf)) {
            reloaded = new EditRange(in);
        }
        ElementContext open = (ElementContext) reloaded.getLastSection().getBody().firstChild.nextSibling;
        ElementContext pour = (ElementContext) open.nextSibling;
        // both items come back in their list (\ls1, the list override of \listid0, at \ilvl0)
        assertTrue(open.getText(), open.isListItem() && pour.isListItem());
    }

    private static void put(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
