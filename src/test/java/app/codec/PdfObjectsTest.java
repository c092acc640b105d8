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

    @Test
    public void linksWriteAUriActionOrTheResolvedDestination() {
        DocumentSettings settings = new DocumentSettings(new Object());
        settings.externalUris = true;
        DocumentContext context = new DocumentContext(settings);
        Rectangle rect = new Rectangle(10f, 20f, 100f, 12.5f);
        LinkAnnotation web = new LinkAnnotation(context, rect, "http://a.test/x(1)", false);
        web.structParent = 2;
        assertEquals("<</Type /Annot\r\n/Subtype /Link\r\n/Rect [10 20 110 32.5]\r\n/BS <</Type/Border/S/S/W 0>>\r\n"
                + "/A<</S/URI/URI(http://a.test/x\\(1\\))>>/StructParent 2\r\n>>", write(web));
        NameTree<Destination> names = new NameTree<>();
        names.put("#top", new Destination("4 0 R", 1, 0f));
        LinkAnnotation inner = new LinkAnnotation(context, rect, "top", true);
        inner.resolve(new ResolveContext(), names);
        assertEquals("/Dest[4 0 R /Fit]>>", write(inner).split("W 0>>\r\n")[1]);
        LinkAnnotation lost = new LinkAnnotation(context, rect, "nowhere", true);
        lost.resolve(new ResolveContext(), names);
        assertEquals(">>", write(lost).split("W 0>>\r\n")[1]);
    }

    private static WidgetAnnotation widget(int type) {
        WidgetAnnotation w = new WidgetAnnotation() {
            @Override
            public int fieldType() { return type; }

            @Override
            public void writeFieldData(PdfWriter t) { t.writeText("/V", "a(b)"); }
        };
        w.page = new Page(7, 792f);
        w.rect = new CellView(50f, 100f, 200f, 20f);
        w.fieldName = "name";
        return w;
    }

    @Test
    public void widgetsTurnTheirRectToPdfSpaceAndWriteTheirField() {
        WidgetAnnotation text = widget(1);
        assertEquals("<</Type /Annot\r\n/Subtype /Widget\r\n/P 7 0 R\r\n/FT /Tx\r\n/F 4\r\n/Rect [50 672 250 692]\r\n"
                + "/Ff 1\r\n/T (name)\r\n/V (a\\(b\\))\r\n>>", write(text));
        WidgetAnnotation button = widget(0);
        button.noPrint = true;
        assertEquals(false, write(button).contains("/Ff"));
        assertThrows(IllegalArgumentException.class, () -> write(widget(4)));
    }

    @Test
    public void trueTypeStreamEmbedsTheFontFileWithItsLength1() {
        GlyphMap font = new GlyphMap();
        font.fontFile = new TrueTypeFile(new byte[] {0, 1, 0, 0, 'a'});
        TrueTypeFontStream stream = new TrueTypeFontStream(new DocumentContext(new DocumentSettings(new Object())), font);
        ResolveContext objects = new ResolveContext();
        stream.register(objects);
        assertEquals(2, objects.objects.size());
        assertEquals("<</Length 5\r\n/Length1 5\r\n>>\r\nstream\r\n\0\1\0\0a\r\nendstream", write(stream));
        assertEquals("/FontFile2", stream.getSubtype());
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
