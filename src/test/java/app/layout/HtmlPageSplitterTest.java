package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class HtmlPageSplitterTest {

    @Test
    public void aNewDocumentWithAParagraphIsOnePageStartingAtItsSection() {
        Document2 doc = new Document2(false);
        ElementContext paragraph = TextSerializerTest.paragraphInANewBody(doc);
        paragraph.appendChild(new TextChunk(doc, "Hello, world"));

        // no split flags: the whole document is one page, opened at the first section
        HtmlPageSplitter splitter = new HtmlPageSplitter(doc, "book.html", new FontTable(), name -> true, false);
        assertEquals(1, splitter.pages.size());
        PageInfo page = splitter.nextPage();
        assertSame(doc.getFirstSection(), page.startNode);
        assertEquals("book.html", page.fileName);
        assertEquals("untitled", page.name);
        assertNull(splitter.nextPage());
    }
}
