package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.codec.ByteAccumulator;
import app.codec.OoxmlPackage;
import app.codec.XmlNode;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class ElementReadersTest {
    @Test
    public void readCommentsReadsTheCommentsPartTheDocumentRelates() {
        OoxmlPackage pack = new OoxmlPackage();
        XmlNode document = pack.createPart(null, "/word/document.xml", "application/xml",
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument");
        document.stream = new ByteAccumulator("<document/>".getBytes(StandardCharsets.UTF_8), false);
        XmlNode comments = pack.createPart(document, "/word/comments.xml", "application/xml",
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments");
        comments.stream = new ByteAccumulator(("<w:comments xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\">"
                + "<w:comment w:id=\"3\" w:author=\"Ann\" w:initials=\"A\"/><w:comment w:id=\"-7\" w:author=\"Bo\"/></w:comments>").getBytes(StandardCharsets.UTF_8), false);

        EditRange doc = new EditRange(false);
        DocumentContext context = new DocumentContext(pack, document, doc, null, new ValueContext(), null, null, null, null);
        XmlStreamReader documentReader = new XmlStreamReader(document, null, 9, null);
        context.reader = documentReader;
        context.source.mode = new DocumentLogger();

        ElementReaders.readComments(context);

        Annotation comment = (Annotation) context.annotations.get(0);
        assertEquals("Ann", comment.author);
        assertEquals("A", comment.initials);
        assertEquals(3, comment.id);
        // a negative id is read as its absolute value, with a warning
        assertEquals(7, ((Annotation) context.annotations.get(1)).id);
        assertEquals(1, context.source.mode.entries.size());
        // the comments part is closed again
        assertSame(documentReader, context.reader);
    }
}
