package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.codec.ByteAccumulator;
import app.codec.PartRelationship;
import app.codec.XmlNode;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class CommentsPartBuilderTest {
    @Test
    public void theCommentsPartIsAddedBesideTheDocumentWithItsRelationship() {
        DocumentSaver saver = new DocumentSaver();
        saver.saveRequest = new PlotState(new EditRange(false), null, null, null);
        WordDocumentWriter context = new WordDocumentWriter(saver, null);
        XmlNode document = saver.packageWriter.createPart(null, "/word/document.xml", "application/xml",
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument");
        context.writer = new XmlWriter(document, false, 0, null);

        CommentsPartBuilder builder = new CommentsPartBuilder(context);

        XmlNode comments = saver.packageWriter.getPart("/word/comments.xml");
        assertSame(comments, builder.commentsPart.part);
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.comments+xml", comments.contentType);
        // the document names it by the comments type (part code 14), in transitional form at compliance 0
        PartRelationship relationship = document.relationships.items.get(0);
        assertEquals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments", relationship.type);
        assertEquals("comments.xml", relationship.target);
        assertEquals("rId1", relationship.id);
        assertNull(builder.commentsExtendedPart);

        builder.commentsPart.close();
        String xml = new String(((ByteAccumulator) comments.stream).toArray(), StandardCharsets.UTF_8);
        assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"utf-8\"?><w:comments"));
    }
}
