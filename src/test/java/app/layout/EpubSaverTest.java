package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.codec.ByteAccumulator;
import app.codec.CodePageEncoding;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.junit.Test;

public class EpubSaverTest {

    @Test
    public void aNewDocumentIsSavedAsAnEpubPackage() throws Exception {
        EditRange doc = new EditRange(false);
        HtmlSaveOptions options = new HtmlSaveOptions();
        options.encoding = CodePageEncoding.getUtf8();
        ByteAccumulator out = new ByteAccumulator(0);
        SaveResult result = new EpubSaver().save(new PlotState(doc, out, "book", options));
        assertEquals("application/epub+zip", result.contentType);
        // the document's style collection, made with it, belongs to it
        assertSame(doc, doc.styles.documentId);

        Map<String, String> entries = new LinkedHashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(out.toArray()))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                entries.put(e.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        assertEquals("[mimetype, OEBPS/book.html, META-INF/container.xml, OEBPS/book.opf, OEBPS/book.ncx]",
                entries.keySet().toString());
        assertEquals("application/epub+zip", entries.get("mimetype"));
        assertTrue(entries.get("META-INF/container.xml").contains("full-path=\"OEBPS/book.opf\""));
        String opf = entries.get("OEBPS/book.opf");
        assertTrue(opf, opf.contains("<dc:title>Untitled</dc:title>"));
        assertTrue(opf, opf.contains("<itemref idref=\"book.html\">"));
        assertTrue(entries.get("OEBPS/book.ncx").contains("<docTitle>"));
    }
}
