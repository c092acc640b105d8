package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class PdfObjectsTest {

    private static String write(PdfObject object) {
        ByteAccumulator out = new ByteAccumulator(0);
        object.writeTo(new PdfWriter(out));
        return new String(out.toArray(), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void extGStateWritesStrokeAndFillAlpha() {
        ExtGStateResource gs = new ExtGStateResource(new DocumentContext(new DocumentSettings(new Object())), "GS1", 0.25f, 1f);
        assertEquals("<</Type /ExtGState\r\n/CA 0.25\r\n/ca 1\r\n>>", write(gs));
        assertEquals("GS1", gs.getName());
    }

    @Test(expected = NullPointerException.class)
    public void extGStateNeedsTheSettingsProfile() {
        write(new ExtGStateResource(new DocumentContext(new DocumentSettings(null)), "GS1", 1f, 1f));
    }

    private static String dest(Destination d) {
        ByteAccumulator out = new ByteAccumulator(0);
        d.writeDestination(new PdfWriter(out));
        return new String(out.toArray(), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void destinationsWriteTheirFitModeAndCoordinates() {
        assertEquals("[3 0 R /XYZ 12 700 1.5]", dest(Destination.createXyz("3 0 R", 12.9f, 700.5f, 1.5f)));
        assertEquals("[3 0 R /FitR 0 0 0 500]", dest(new Destination("3 0 R", 4, 500f)));
        assertEquals("[3 0 R /FitBH 500]", dest(new Destination("3 0 R", 6, 500f)));
    }

    @Test
    public void destinationsRejectNegativeZoomAndUnknownFits() {
        assertThrows(IllegalArgumentException.class, () -> Destination.createXyz("3 0 R", 0, 0, -1f));
        assertThrows(IllegalArgumentException.class, () -> dest(new Destination("3 0 R", 8, 0f)));
    }

    @Test
    public void grayLevelIsTheWeightedSumOfTheChannels() {
        GrayColorSpace gray = new GrayColorSpace();
        assertEquals("1", gray.getColorInstruction(Color2.of(255, 255, 255)));
        assertEquals("0.3", gray.getColorInstruction(Color2.of(255, 0, 0)));
        assertEquals("0", gray.getColorInstruction(Color2.of(0, 0, 0)));
    }
}
