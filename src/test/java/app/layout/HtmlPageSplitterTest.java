/*
 * Tests that HtmlPageSplitter builds its whole page list in the constructor and then hands the
 * pages out one at a time through nextPage, which returns null once they are used up. Each
 * document is built by hand from sections, bodies, paragraphs and text chunks. The name filter
 * passed in accepts every name. Default save options give a single page, while split flag 1 gives
 * a page for each section that starts a new page.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class HtmlPageSplitterTest {

    @Test
    public void aNewDocumentWithAParagraphIsOnePageStartingAtItsSection() {
        EditRange doc = new EditRange(false);
        ElementContext paragraph = TextSerializerTest.paragraphInANewBody(doc);
        paragraph.appendChild(new TextChunk(doc, "Hello, world"));

        // no split flags: the whole document is one page, opened at the first section
        HtmlPageSplitter splitter = new HtmlPageSplitter(doc, "book.html", new HtmlSaveOptions(), name -> true, false);
        // The page list is already filled before the first nextPage call.
        assertEquals(1, splitter.pages.size());
        PageInfo page = splitter.nextPage();
        assertSame(doc.getFirstSection(), page.startNode);
        // The first page keeps the base file name passed to the constructor unchanged.
        assertEquals("book.html", page.fileName);
        assertEquals("untitled", page.name);
        // A second call returns null because the list holds one page.
        assertNull(splitter.nextPage());
    }

    @Test
    public void aSecondSectionStartingANewPageStartsTheSecondPage() {
        EditRange doc = new EditRange(false);
        TextSerializerTest.paragraphInANewBody(doc).appendChild(new TextChunk(doc, "One"));
        // a second section whose start type (2030) is 2, new page, as NodeCursor.insertSectionBreak sets it
        ShapeContainer second = new ShapeContainer(doc);
        second.attributes.setInt(2030, 2);
        doc.appendChild(second);
        BodyNode body = new BodyNode(doc);
        second.appendChild(body);
        // The paragraph goes into the second section's body, so that section holds the text Two.
        ElementContext paragraph = new ElementContext(doc);
        body.appendChild(paragraph);
        paragraph.appendChild(new TextChunk(doc, "Two"));

        // split flag 1: a page for each section that starts a new page
        HtmlSaveOptions config = new HtmlSaveOptions();
        config.splitFlags = 1;
        HtmlPageSplitter splitter = new HtmlPageSplitter(doc, "book.html", config, name -> true, false);
        assertEquals(2, splitter.pages.size());
        // The first page still opens at the first section.
        assertSame(doc.getFirstSection(), splitter.nextPage().startNode);
        PageInfo page = splitter.nextPage();
        assertSame(second, page.startNode);
        // Later pages get the base name with a two-digit suffix, -01, placed before the extension.
        assertEquals("book-01.html", page.fileName);
    }
}
