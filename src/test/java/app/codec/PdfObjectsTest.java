package app.codec;

import static org.junit.Assert.assertEquals;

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
}
