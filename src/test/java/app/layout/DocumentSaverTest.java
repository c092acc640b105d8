package app.layout;

import static org.junit.Assert.assertEquals;

import app.codec.ByteAccumulator;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.junit.Test;

public class DocumentSaverTest {
    @Test
    public void aDocxSaveWritesItsPackageToTheEnd() throws Exception {
        EditRange doc = new EditRange(false);
        ByteAccumulator out = new ByteAccumulator(0);
        DocumentSaver saver = new DocumentSaver();

        SaveResult result = saver.save(new PlotState(doc, out, "a.docx", new SaveOptions()));

        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", result.contentType);
        // the document writer writes the save request's document (its main part, the styles part beside it); no web extensions, so on to the properties, then the relationships and content types
        List<String> names = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(out.toArray()))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) names.add(entry.getName());
        }
        assertEquals(Arrays.asList("word/document.xml", "word/styles.xml", "docProps/app.xml", "docProps/core.xml", "_rels/.rels", "word/_rels/document.xml.rels", "[Content_Types].xml"), names);
        // the main part is related from the package by the main part's type
        app.codec.PartRelationship main = saver.packageWriter.relationships.items.get(0);
        assertEquals(new PackageOptions(new ValueContext()).getMainPartName() + " word/document.xml", main.type + " " + main.target);
    }
}
