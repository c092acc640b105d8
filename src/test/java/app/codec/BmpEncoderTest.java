/*
 * Checks BmpEncoder.writeBitmap, which writes an ARGB_8888 bitmap into the ByteAccumulator set by
 * setOutput. The result is checked byte by byte at one row and then read back with ImageIO.
 * setOutput must come before writeBitmap and refuses null. Other pixel formats are rejected.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BmpEncoderTest {
    // A 3x2 bitmap: rows are 9 bytes padded to 12, stored bottom-up, pixels blue-green-red, alpha dropped.
    @Test
    public void writesA24BitBottomUpBmpThatImageIoReadsBack() throws Exception {
        // The pixels are row-major for a 3x2 bitmap. The fourth has alpha 0x80, which the 24-bit
        // file cannot hold, so it reads back opaque as 0xFF102030.
        int[] px = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0x80102030, 0xFFFFFFFF, 0xFF000000};
        Bitmap bitmap = Bitmap.createBitmap(px, 3, 2, Bitmap.Config.ARGB_8888);
        ByteAccumulator out = new ByteAccumulator(0);
        BmpEncoder encoder = new BmpEncoder();
        encoder.setOutput(out);
        encoder.writeBitmap(bitmap);
        byte[] bytes = out.toByteArray();
        // A 54-byte header plus two rows of 12 bytes: 3 pixels of 3 bytes make 9, padded up to a
        // multiple of 4.
        assertEquals(54 + 24, bytes.length);
        // The bottom row is stored first at offset 54. Its first pixel fills bytes 54-56, so 57-65
        // hold white, black and the three padding bytes.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0, 0, 0, 0, 0, 0},
                Arrays.copyOfRange(bytes, 57, 66));
        // A successful read by ImageIO shows the header is valid, and the expected array being top
        // row first confirms the bottom-up order.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        assertEquals(3, image.getWidth());
        assertEquals(2, image.getHeight());
        int[] read = image.getRGB(0, 0, 3, 2, null, 0, 3);
        int[] expected = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFF102030, 0xFFFFFFFF, 0xFF000000};
        assertArrayEquals(expected, read);
    }

    @Test
    public void refusesAMissingOutputAndOtherPixelFormats() {
        assertThrows(IllegalStateException.class, () -> new BmpEncoder().setOutput(null));
        BmpEncoder encoder = new BmpEncoder();
        encoder.setOutput(new ByteAccumulator(0));
        assertThrows(IllegalArgumentException.class,
                () -> encoder.writeBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.RGB_565)));
    }
}
