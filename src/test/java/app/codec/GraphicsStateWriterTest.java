/*
 * Checks that GraphicsStateWriter emits an operator only when the value differs from its tracked
 * state. It also checks that q and Q save and restore that tracked state. The whole content stream
 * is compared as ISO-8859-1 text, and the resource side is checked through the page's ExtGState
 * map.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class GraphicsStateWriterTest {

    @Test
    public void writesOnlyChangedStateAndRestoresItOnQ() {
        DocumentContext dc = new DocumentContext(new DocumentSettings(null));
        ContentStream cs = new ContentStream(dc);
        GraphicsState page = new GraphicsState(new GraphicsState.Document(dc));
        GraphicsStateWriter w = new GraphicsStateWriter();
        w.state = new PdfGraphicsState();

        w.setColor(Color2.RED, false, cs, page);
        // Red is already the fill colour, so this call writes nothing.
        w.setColor(Color2.RED, false, cs, page);
        // A half-transparent stroke colour is set through an ExtGState (/CA) before RG.
        w.setColor(new Color2(0x800000FF), true, cs, page);
        w.saveState(cs);
        w.setLineWidth(2f, cs);
        w.restoreState(cs);
        // Q put back the width from before q, so 2 w is written again; the next identical call is
        // skipped.
        w.setLineWidth(2f, cs);
        w.setLineWidth(2f, cs);

        assertEquals("1 0 0 rg /GS1 gs 0 0 1 RG q 2 w Q 2 w ", new String(cs.output.toArray(), StandardCharsets.ISO_8859_1));
        ExtGStateResource gs = page.resourceMap.get("GS1");
        // An alpha byte of 0x80 gives 128/255 for the stroke only.
        assertEquals(128 / 255f, gs.strokeAlpha, 1e-6f);
        assertEquals(1f, gs.fillAlpha, 0f);
        // Only the one half-transparent colour needed an ExtGState.
        assertEquals(1, page.state.resources.extGStates.entries.size());
    }
}
