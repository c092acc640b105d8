package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TextSerializerTest {

    /** A new paragraph in a new body of the document's first section (HtmlPageSplitterTest builds on it too). */
    static ElementContext paragraphInANewBody(EditRange doc) {
        doc.ensureBodyRecord();
        BodyNode body = new BodyNode(doc);
        doc.getFirstSection().appendChild(body);
        ElementContext paragraph = new ElementContext(doc);
        body.appendChild(paragraph);
        return paragraph;
    }

    @Test
    public void runsPutInABodysParagraphAreWrittenAsTheirText() {
        EditRange doc = new EditRange(false);
        // a paragraph is taken at block level and its runs inline (getPositionKind 3 and 6)
        ElementContext paragraph = paragraphInANewBody(doc);
        TextChunk hello = new TextChunk(doc, "Hello, ");
        TextChunk world = new TextChunk(doc, "world");
        paragraph.appendChild(hello);
        paragraph.appendChild(world);
        assertSame(paragraph, world.getParentNode());
        assertEquals(3, paragraph.getPositionKind());
        assertEquals(6, hello.getPositionKind());

        // each run through the plain-text saver (save format 70)
        assertEquals("Hello, world", hello.exportToFormat(70) + world.exportToFormat(70));
    }

    @Test
    public void aCommentTakesAParagraphAndItsRun() {
        EditRange doc = new EditRange(false);
        Annotation comment = new Annotation(doc, new TextFormat());
        ElementContext paragraph = new ElementContext(doc);
        comment.insertChildAt(paragraph, comment.lastChild, true);
        TextChunk run = new TextChunk(doc, "noted");
        paragraph.appendChild(run);
        assertSame(comment, paragraph.getParentNode());
        assertEquals("noted", run.getText());
    }

    @Test
    public void aParagraphInNoListIsWrittenAsItsRunsAndAParagraphEnd() {
        EditRange doc = new EditRange(false);
        ElementContext paragraph = paragraphInANewBody(doc);
        paragraph.appendChild(new TextChunk(doc, "Hello, "));
        paragraph.appendChild(new TextChunk(doc, "world"));
        // the paragraph's own format says it is in no list (list id 0), read as in force through its list format
        paragraph.setProperty(1120, 0);
        assertEquals(0, paragraph.getListFormat().getListNumId());

        // the whole paragraph through the plain-text saver (save format 70): its runs, then the paragraph end
        assertEquals("Hello, world" + new SerializerState().paragraphSeparator, paragraph.exportToFormat(70));
    }

    @Test
    public void aParagraphWithoutItsOwnListIdTakesTheDefaultNoList() {
        EditRange doc = new EditRange(false);
        ElementContext paragraph = paragraphInANewBody(doc);
        paragraph.appendChild(new TextChunk(doc, "plain"));
        // neither the paragraph nor its style (Normal, style 0) sets 1120: the default, 0, no list
        assertEquals(0, paragraph.getListFormat().getListNumId());
        assertEquals("plain" + new SerializerState().paragraphSeparator, paragraph.exportToFormat(70));
    }
}
