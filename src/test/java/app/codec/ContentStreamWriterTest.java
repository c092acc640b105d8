/*
 * Checks the order in which ContentStreamWriter closes its open states. A pending glyph run is
 * flushed, then the TJ array and the text object are closed around a render-mode and a text-matrix
 * operator. The output is compared in full.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ContentStreamWriterTest {

    @Test
    public void closesSegmentThenArrayThenTextAroundOperators() {
        DocumentContext dc = new DocumentContext(new DocumentSettings(null));
        ContentStream cs = new ContentStream(dc);
        dc.stateWriter.state = new PdfGraphicsState();
        Font font = new Font();
        dc.stateWriter.state.font = font;
        ContentStreamWriter w = new ContentStreamWriter(dc, cs, new GraphicsState(new GraphicsState.Document(dc)));
        // All three states start open, so the operators must close the segment, the array and the
        // text object in turn.
        w.inText = w.inTextArray = w.inSegment = true;
        // The pending glyph 0x41 is what appears as the flushed <0041> run.
        font.pendingRun.add(0x41);

        // Mode 0 writes nothing. Mode 2 first ends the run and the array, then writes 2 Tr.
        w.setRenderMode(0);
        w.setRenderMode(2);
        // An italic asked of a font without one gets a skewed, y-flipped text matrix.
        w.setTextMatrix(ContentStreamWriter.createMatrix(new FontMetricsCache(12, 2, new FontInfo()), GeometryUtil.pack(10, 20)));
        // The second endText writes nothing more: the output has a single ET.
        w.endText();
        w.endText();

        // The matrix has -1 in its fourth place, for the y flip, and a translation of 10 20.
        assertEquals("<0041>] TJ 2 Tr 1 0 0.34906584 -1 10 20 Tm ET ", new String(cs.output.toArray(), StandardCharsets.ISO_8859_1));
    }
}
