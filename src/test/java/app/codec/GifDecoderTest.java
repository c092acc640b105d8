/*
 * Decodes a 2x2 GIF whose graphic control extension comes before the image. Pixels of the
 * transparent index must come out fully transparent, and the others keep their palette colour.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GifDecoderTest {
    @Test
    public void graphicControlExtensionBeforeTheImageSetsTransparency() {
        // The 2x2 GIF of BitmapDecoderTest with a graphic control extension (21 F9 04 packed delay delay index 00)
        // that makes palette index 1 (green) transparent.
        int[] gif = {'G', 'I', 'F', '8', '9', 'a', 2, 0, 2, 0, 0x81, 0, 0,
                255, 0, 0, 0, 255, 0, 0, 0, 255, 255, 255, 255,
                0x21, 0xF9, 4, 1, 0, 0, 1, 0,
                0x2C, 0, 0, 0, 0, 2, 0, 2, 0, 0, 2, 3, 0x44, 0x02, 0x05, 0, 0x3B};
        GifDecoder decoder = new GifDecoder();
        decoder.setInput(new GifInput(BitmapDecoderTest.sink(gif, gif.length)));
        // The decoder applies the extension to the frame it comes before, frame 0.
        Bitmap bmp = decoder.frame(0);
        assertNotNull(bmp);
        assertEquals(0xFFFF0000, bmp.getPixel(0, 0));
        // Green pixels read as 0: every channel is cleared, alpha included.
        assertEquals(0, bmp.getPixel(1, 0));
        assertEquals(0, bmp.getPixel(0, 1));
        assertEquals(0xFFFF0000, bmp.getPixel(1, 1));
    }
}
