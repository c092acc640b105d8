package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.filter.FilterFactory;
import org.junit.Test;

public class PdfFiltersTest {

    private static String text(ByteAccumulator sink) {
        return new String(sink.toArray(), StandardCharsets.ISO_8859_1);
    }

    /** 100 columns, 3 rows (a set bit is white): all white; black 10..80; black stripes of 1 to 6. */
    private static byte[] image() {
        byte[] img = new byte[39];
        java.util.Arrays.fill(img, (byte) 0xFF);
        for (int x = 0; x < 100; x++) {
            boolean black = x >= 10 && x <= 80;
            if (black) img[13 + x / 8] &= ~(0x80 >> (x & 7));
            if ((x / 6 + x % 7) % 3 == 0) img[26 + x / 8] &= ~(0x80 >> (x & 7));
        }
        return img;
    }

    private static byte[] roundTrip(int compression, int k) throws Exception {
        CcittFaxFilter filter = new CcittFaxFilter(compression, FaxParams.createUniform(100, 3, 200));
        ByteAccumulator coded = new ByteAccumulator(0);
        OutputSink sink = filter.encode(coded);
        byte[] img = image();
        sink.write(img, 0, img.length);
        sink.close();
        COSDictionary params = new COSDictionary();
        params.setInt(COSName.K, k);
        params.setInt(COSName.COLUMNS, 100);
        params.setInt(COSName.ROWS, 3);
        COSDictionary stream = new COSDictionary();
        stream.setItem(COSName.FILTER, COSName.CCITTFAX_DECODE);
        stream.setItem(COSName.DECODE_PARMS, params);
        ByteArrayOutputStream decoded = new ByteArrayOutputStream();
        FilterFactory.INSTANCE.getFilter(COSName.CCITTFAX_DECODE)
                .decode(new ByteArrayInputStream(coded.toArray()), decoded, stream, 0);
        return decoded.toByteArray();
    }

    @Test
    public void ccittFaxDataDecodesBackInBothCodings() throws Exception {
        assertArrayEquals(image(), roundTrip(8, -1));
        assertArrayEquals(image(), roundTrip(7, 0));
        ByteAccumulator out = new ByteAccumulator(0);
        new CcittFaxFilter(8, FaxParams.createUniform(1728, 100, 200)).writeTo(new PdfWriter(out));
        assertEquals("/Filter /CCITTFaxDecode\r\n/DecodeParms <</K -1/Columns 1728/Rows 100>>\r\n", text(out));
    }

    @Test(expected = IllegalStateException.class)
    public void ccittParamsRejectOtherCompressions() {
        new CcittFaxFilter(5, FaxParams.createUniform(8, 1, 200)).getDecodeParams();
    }

    @Test
    public void dctDataPassesUnchangedAndHasNoDecodeParams() {
        ByteAccumulator coded = new ByteAccumulator(0);
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9};
        new DctFilter().encode(coded).write(jpeg, 0, jpeg.length);
        assertArrayEquals(jpeg, coded.toArray());
        ByteAccumulator out = new ByteAccumulator(0);
        new DctFilter().writeTo(new PdfWriter(out));
        assertEquals("/Filter /DCTDecode\r\n", text(out));
    }

    @Test
    public void toUnicodeCMapKeepsTheFirstCodePointOfASharedGlyph() {
        GlyphMap glyphs = new GlyphMap();
        glyphs.getMapping().put('A', 3);
        glyphs.getMapping().put('B', 3);
        glyphs.getMapping().put(0x1F600, 0x104);
        ByteAccumulator out = new ByteAccumulator(0);
        new ToUnicodeCMapWriter(glyphs).write(new PdfWriter(out));
        assertEquals("2 beginbfchar\r\n<0003><0041><0104><D83DDE00>endbfchar\r\n", text(out));
    }
}
