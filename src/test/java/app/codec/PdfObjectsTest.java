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

    @Test
    public void fontDescriptorScalesTheMetricsToAThousandUnitsAnEm() {
        DocumentContext context = new DocumentContext(new DocumentSettings(new Object()));
        Font font = new Font();
        font.name = "Noto Sans#1";
        font.source = new Font.Source();
        Font.Metrics m = font.source.metrics;
        m.unitsPerEm = 2048;
        m.lineMetrics.ascent = 2189;
        m.lineMetrics.descent = 600;
        m.capHeight = 1462;
        m.flags = 3;
        m.italicAngle = -12.5f;
        m.xMin = -1024;
        m.yMin = -600;
        m.xMax = 2048;
        m.yMax = 2189;
        GlyphMap glyphs = new GlyphMap();
        glyphs.fontFile = new TrueTypeFile(new byte[1]);
        FontDescriptorObject descriptor = new FontDescriptorObject(context, font, new TrueTypeFontStream(context, glyphs));
        descriptor.register(new ResolveContext());
        assertEquals("<</Type /FontDescriptor\r\n/FontName /Noto#20Sans#231\r\n/StemV 80\r\n/Descent -293\r\n/Ascent 1069\r\n"
                + "/CapHeight 714\r\n/Flags 262240\r\n/ItalicAngle -12.5\r\n/FontBBox [-500 -293 1000 1069]\r\n"
                + "/FontFile2 2 0 R\r\n>>", write(descriptor));
    }

    @Test
    public void sampledFunctionWritesItsEntriesThenItsSamplesAndChecksItsRanges() {
        DocumentContext context = new DocumentContext(new DocumentSettings(new Object()));
        SampledFunction f = new SampledFunction(context, new SampleTable(new float[] {0, 1}, new float[] {0, 1, 0, 1, 0, 0.5f}, new byte[6]));
        ByteAccumulator out = new ByteAccumulator(0);
        f.write(new PdfWriter(out));
        assertEquals("/FunctionType 0\r\n/Domain [0 1]\r\n/Range [0 1 0 1 0 0.5]\r\n/Size [2]\r\n/BitsPerSample 8\r\n",
                new String(out.toArray(), StandardCharsets.ISO_8859_1));
        f.dispose();
        assertEquals(6, f.output.length());
        assertEquals("Min is greater than Max.", assertThrows(IllegalArgumentException.class,
                () -> new SampledFunction(context, new SampleTable(new float[] {0, 1}, new float[] {0, 1, 1, 0, 0, 1}, new byte[3]))).getMessage());
        assertEquals("Incorrect array dimension.", assertThrows(IllegalArgumentException.class,
                () -> new SampledFunction(context, new SampleTable(new float[] {0, 1}, new float[] {0, 1, 0, 1}, new byte[3]))).getMessage());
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
