/*
 * Saves a new document, given only its body record, through SvgSaver and checks that the page
 * writer was created and that the SVG content type is reported.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.codec.ByteAccumulator;
import app.codec.PageRequest;
import org.junit.Test;

public class SvgSaverTest {

    @Test
    public void aNewDocumentsPageIsStartedAndEndedAsSvg() {
        EditRange doc = new EditRange(false);
        doc.ensureBodyRecord();

        // the SVG save options (save format 44) build the page writer's settings
        FormControl options = new FormControl();
        assertEquals(44, options.getSaveFormat());
        SvgSaver saver = new SvgSaver();
        PageRequest page = new PageRequest();
        // The plot state bundles the document, an empty output buffer, a name and the options.
        saver.saveTo(new PlotState(doc, new ByteAccumulator(0), "page", options), page);
        assertNotNull(saver.writer);
        assertEquals("image/svg+xml", saver.getFormat().contentType);
    }
}
