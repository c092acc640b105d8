/*
 * Drives the XAML hyperlink and bookmark handlers with stub collaborators and checks what they
 * refuse, what they log and what they open. The hyperlink handler writes through an
 * XmlElementWriter over an empty ByteAccumulator and logs into the DocumentModel's logger, and the
 * test reads those entries back in order.
 */
package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public class XamlHyperlinkHandlerTest {
    /** Bookmark links and text that is no URI are reported and not opened; a web link opens. */
    @Test
    public void opensOnlyExportableLinks() {
        DocumentModel doc = new DocumentModel();
        doc.logger = new DocumentLogger();
        // The anonymous ChildRecorder returns 3 from depth() on every call.
        XamlHyperlinkHandler links = new XamlHyperlinkHandler(new XmlElementWriter(new app.codec.ByteAccumulator(0), app.codec.CodePageEncoding.getUtf8(), false, false), new ChildRecorder(doc) {
            public int depth() { return 3; }
        });

        // Neither refused link opens anything, and each adds one log entry, which is why the count
        // below is 2.
        assertFalse(links.openSimple("#_Toc1", false, false));
        assertFalse(links.openSimple("http://bad host/", true, false));
        assertFalse(links.isOpen());
        assertEquals(2, doc.logger.entries.size());
        assertEquals("Bookmarks are not supported in XAML, so hyperlinks to bookmarks will not be exported.", doc.logger.entries.get(0).message);
        assertEquals(3, doc.logger.entries.get(0).type);
        assertEquals("Uri http://bad host/ is not valid and hyperlink will not be exported.", doc.logger.entries.get(1).message);

        assertTrue(links.openSimple("http://example.com/a?b=1", true, true));
        assertEquals("http://example.com/a?b=1", links.path);
        // While the first link is still open, a second call returns false and path keeps the first
        // target.
        assertFalse(links.openSimple("http://example.com/other", true, true));
        links.close();
        assertFalse(links.isOpen());
    }

    /** Bookmarks are not exported to XAML: each start is reported once, ends say nothing. */
    @Test
    public void bookmarksAreReported() {
        java.util.List<String> warnings = new java.util.ArrayList<>();
        // Each report is recorded as "severity message", so the expected string starts with
        // severity 1.
        XamlBookmarkHandler marks = new XamlBookmarkHandler((severity, message) -> warnings.add(severity + " " + message));
        marks.onBookmarkStart(null);
        marks.onBookmarkEnd(new BookmarkEnd());
        assertEquals(java.util.List.of("1 Bookmarks are not supported in XAML yet."), warnings);
    }
}
