package app.codec;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.layout.Document2;
import app.layout.ImageConverter;
import app.layout.ResultSink;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictClipTest {
    static final class Sink implements ResultSink {
        byte[] result;
        @Override public void setResult(byte[] result) { this.result = result; }
        @Override public String getStringValue() { return null; }
        @Override public boolean hasByteValue() { return result != null; }
        @Override public byte[] getByteValue() { return result; }
    }

    // A version 2 PICT, frame 30x20 points, red foreground: a clip region (opcode 0x0001, size 10, the rectangle
    // (10, 5)-(20, 15)) and then a paintRect over the whole frame. Only the clip is painted: at 96 dpi pixels
    // 14-26 across and 7-19 down are red, the rest of the 40x27 page stays white.
    @Test
    public void aPaintIsCutToThePicturesClipRegion() throws Exception {
        int[] words = {0, 0, 0, 20, 30, 0x0011, 0x02FF,
                0x0C00, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0x001A, 0xFFFF, 0, 0,
                0x0001, 10, 5, 10, 15, 20,
                0x0031, 0, 0, 20, 30,
                0x00FF};
        ByteBuffer b = ByteBuffer.allocate(words.length * 2);
        for (int w : words) b.putShort((short) w);
        Sink sink = new Sink();
        new ImageConverter(new Document2(false), sink, null).process(b.array());

        BufferedImage png = ImageIO.read(new ByteArrayInputStream(sink.result));
        assertEquals(40, png.getWidth());
        assertEquals(0xFFFF0000, png.getRGB(20, 13));
        assertEquals(0xFFFFFFFF, png.getRGB(5, 13));
        assertEquals(0xFFFFFFFF, png.getRGB(33, 13));
        assertEquals(0xFFFFFFFF, png.getRGB(20, 3));
        assertEquals(0xFFFFFFFF, png.getRGB(20, 23));
    }
}
