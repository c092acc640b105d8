/*
 * Checks BitmapDecoder.decode on a ByteAccumulator holding a hand-built 2x2 GIF. One case is a
 * full decode that must read from offset 0 and put the caller's read position back. The others are
 * an empty input, a missing format and a cut-off image. sink builds the input from a prefix of the
 * byte table and format builds the options, so the cases differ only in input length and format
 * code.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapDecoderTest {
    // A 2x2 GIF: palette red, green, blue, white; pixels 0 1 / 1 0 as LZW codes clear 0 1 1 0 end.
    static final int[] GIF = {'G', 'I', 'F', '8', '9', 'a', 2, 0, 2, 0, 0x81, 0, 0,
            255, 0, 0, 0, 255, 0, 0, 0, 255, 255, 255, 255,
            0x2C, 0, 0, 0, 0, 2, 0, 2, 0, 0, 2, 3, 0x44, 0x02, 0x05, 0, 0x3B};

    /**
     * Copies only the first length entries of the table, narrowing each int to a byte, so a short
     * length yields a cut-off image; length 0 gives an accumulator with no bytes.
     */
    static ByteAccumulator sink(int[] bytes, int length) {
        byte[] b = new byte[length];
        for (int i = 0; i < length; i++) b[i] = (byte) bytes[i];
        return new ByteAccumulator(b, false);
    }

    /**
     * The format code may be null; the tests pass 9 with the GIF and null to check a missing
     * format.
     */
    static DecoderChain.DecodeOptions format(Integer format) {
        DecoderChain.DecodeOptions o = new DecoderChain.DecodeOptions();
        o.format = format;
        return o;
    }

    @Test
    public void decodesGifFromTheStartAndRestoresThePosition() {
        ByteAccumulator data = sink(GIF, GIF.length);
        // Position 5 lies inside the header, so decoding succeeds only if it reads from the start
        // anyway; the next assert checks that it leaves the position at 5.
        data.setPosition(5);
        Bitmap bmp = new BitmapDecoder().decode(data, format(9));
        assertEquals(5, data.position());
        assertEquals(2, bmp.getWidth());
        assertEquals(2, bmp.getHeight());
        // Palette index 0 (red) sits at (0,0) and (1,1), and index 1 (green) at the other two
        // pixels, all fully opaque.
        assertEquals(0xFFFF0000, bmp.getPixel(0, 0));
        assertEquals(0xFF00FF00, bmp.getPixel(1, 0));
        assertEquals(0xFF00FF00, bmp.getPixel(0, 1));
        assertEquals(0xFFFF0000, bmp.getPixel(1, 1));
    }

    @Test
    public void emptyMissingFormatAndBrokenImages() {
        // Length 0 gives null, a null format throws NullPointerException, and 30 bytes stop inside
        // the image descriptor, which raises ImageException.
        assertNull(new BitmapDecoder().decode(sink(GIF, 0), format(9)));
        assertThrows(NullPointerException.class, () -> new BitmapDecoder().decode(sink(GIF, 6), format(null)));
        ImageException e = assertThrows(ImageException.class,
                () -> new BitmapDecoder().decode(sink(GIF, 30), format(9)));
        assertEquals("GifDecoder didn't manage to read this image, try Android's native decoder.", e.getMessage());
    }
}
