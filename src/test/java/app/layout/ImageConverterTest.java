package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageConverterTest {
    static byte[] pict(int... words) {
        ByteBuffer b = ByteBuffer.allocate(words.length * 2);
        for (int w : words) b.putShort((short) w);
        return b.array();
    }

    static final class Sink implements ResultSink {
        byte[] result;
        @Override public void setResult(byte[] result) { this.result = result; }
        @Override public String getStringValue() { return null; }
        @Override public boolean hasByteValue() { return result != null; }
        @Override public byte[] getByteValue() { return result; }
    }

    // A version 2 PICT of the frame (top, left, bottom, right) whose foreground colour is red, holding the figure's
    // opcodes, converted by process; the bytes the sink gets.
    static byte[] convert(int top, int left, int bottom, int right, int... figure) {
        int[] head = {0, top, left, bottom, right, 0x0011, 0x02FF,
                0x0C00, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0x001A, 0xFFFF, 0, 0};
        int[] words = java.util.Arrays.copyOf(head, head.length + figure.length + 1);
        System.arraycopy(figure, 0, words, head.length, figure.length);
        words[words.length - 1] = 0x00FF;
        Sink sink = new Sink();
        new ImageConverter(new EditRange(false), sink, null).process(pict(words));
        return sink.result;
    }

    static BufferedImage png(byte[] bytes) throws Exception {
        return ImageIO.read(new ByteArrayInputStream(bytes));
    }

    // A version 2 PICT, frame 30x20 points, goes through process to rasterize: the save options of code 6 save a
    // PNG (format 101), 40x27 pixels at 96 dpi, on the options' white page ground.
    @Test
    public void aPictPictureIsRasterizedToAPng() throws Exception {
        byte[] result = convert(0, 0, 20, 30, 0x0031, 5, 10, 15, 20);

        assertNotNull(result);
        BufferedImage png = png(result);
        assertEquals(0x89, result[0] & 0xFF);
        assertEquals('P', result[1]);
        assertEquals(40, png.getWidth());
        assertEquals(27, png.getHeight());
        assertEquals(0xFFFFFFFF, png.getRGB(1, 1));
    }

    // The picture's group is walked: the rectangle painted red at (30, 15)-(40, 25) in a frame whose top left is
    // (20, 10) lands, moved by the frame, at (10, 5)-(20, 15) points, so pixels 14-26 across and 7-19 down.
    @Test
    public void aPaintedRectangleIsDrawnInItsColour() throws Exception {
        BufferedImage png = png(convert(10, 20, 30, 50, 0x0031, 15, 30, 25, 40));
        assertEquals(40, png.getWidth());
        assertEquals(0xFFFF0000, png.getRGB(20, 13));
        assertEquals(0xFFFF0000, png.getRGB(15, 8));
        assertEquals(0xFFFFFFFF, png.getRGB(30, 13));
        assertEquals(0xFFFFFFFF, png.getRGB(20, 22));
    }

    // A clip region (opcode 0x0001, size 10, the rectangle (10, 5)-(20, 15)) cuts a paintRect over the whole
    // 30x20 frame: only pixels 14-26 across and 7-19 down are red.
    @Test
    public void aPaintIsCutToThePicturesClipRegion() throws Exception {
        BufferedImage png = png(convert(0, 0, 20, 30, 0x0001, 10, 5, 10, 15, 20, 0x0031, 0, 0, 20, 30));
        assertEquals(40, png.getWidth());
        assertEquals(0xFFFF0000, png.getRGB(20, 13));
        assertEquals(0xFFFFFFFF, png.getRGB(5, 13));
        assertEquals(0xFFFFFFFF, png.getRGB(33, 13));
        assertEquals(0xFFFFFFFF, png.getRGB(20, 3));
        assertEquals(0xFFFFFFFF, png.getRGB(20, 23));
    }

    // A line and an oval land on their pixels: in a 60x40 point frame, a red oval painted in (5, 5)-(25, 35) and a
    // red line with a 4x4 pen from (35, 20) to (55, 20), the pen hanging below right, so 37-57 across and 20-24 down.
    @Test
    public void aLineAndAnOvalAreDrawnOnTheirPixels() throws Exception {
        BufferedImage png = png(convert(0, 0, 40, 60,
                0x0051, 5, 5, 35, 25,
                0x0007, 4, 4,
                0x0020, 20, 35, 20, 55));
        assertEquals(80, png.getWidth());
        assertEquals(0xFFFF0000, png.getRGB(20, 27));
        assertEquals(0xFFFF0000, png.getRGB(20, 10));
        assertEquals(0xFFFFFFFF, png.getRGB(8, 8));
        assertEquals(0xFFFFFFFF, png.getRGB(32, 44));
        assertEquals(0xFFFF0000, png.getRGB(65, 29));
        assertEquals(0xFFFFFFFF, png.getRGB(65, 23));
        assertEquals(0xFFFFFFFF, png.getRGB(65, 35));
        assertEquals(0xFFFFFFFF, png.getRGB(45, 29));
    }

    // A DirectBitsRect of 2x1 32-bit pixels packed by component planes (packType 4; red plane 00 FF, green FF 00,
    // blue 00 00) drawn over the 30x20 frame: a green left half and a red right half.
    @Test
    public void aDirectPixMapOfComponentPlanesKeepsItsColours() throws Exception {
        BufferedImage png = png(convert(0, 0, 20, 30,
                0x009A, 0, 0, 0x8008, 0, 0, 1, 2, 0, 4, 0, 0, 0x48, 0, 0x48, 0, 16, 32, 3, 8, 0, 0, 0, 0, 0, 0,
                0, 0, 1, 2, 0, 0, 20, 30, 0,
                0x0705, 0x00FF, 0xFF00, 0x0000));
        assertEquals(0xFF00FF00, png.getRGB(10, 13));
        assertEquals(0xFFFF0000, png.getRGB(30, 13));
    }

    static byte[] bytes(int length, int... head) {
        byte[] b = new byte[Math.max(length, head.length)];
        for (int i = 0; i < head.length; i++) b[i] = (byte) head[i];
        return b;
    }

    // An EMF's header record: type 1, 88 bytes, the signature " EMF" at byte 40.
    static final byte[] EMF = bytes(88, 1, 0, 0, 0, 88);
    static {
        System.arraycopy(new byte[] {' ', 'E', 'M', 'F'}, 0, EMF, 40, 4);
    }
    static final byte[] WMF = bytes(18, 1, 0, 9, 0, 0, 3);

    // A picture shape's image data tells the format of the bytes its store hands it by their signature, in the
    // codes BitmapImage saves (5 JPEG, 6 PNG, 7 BMP, 8 TIFF, 9 GIF) and the drawing records' picture codes (2 EMF,
    // 3 WMF, 4 PICT); bytes of no known format are 0.
    @Test
    public void aShapesImageDataTellsTheFormatOfItsBytes() {
        Object[][] cases = {
                {bytes(16, 0x89, 'P', 'N', 'G', 13, 10, 26, 10), 6}, {bytes(16, 0xFF, 0xD8, 0xFF, 0xE0), 5},
                {bytes(58, 'B', 'M'), 7}, {bytes(16, 'I', 'I', 42, 0, 8), 8}, {bytes(16, 'M', 'M', 0, 42), 8},
                {bytes(42, 'G', 'I', 'F', '8', '9', 'a', 2, 0, 2, 0), 9}, {EMF, 2}, {WMF, 3},
                {bytes(22, 0xD7, 0xCD, 0xC6, 0x9A), 3}, {pict(0, 0, 0, 20, 30, 0x0011, 0x02FF, 0x00FF), 4},
                {bytes(16, 1, 2, 3, 4, 5, 6), 0}};
        for (Object[] c : cases) {
            ContainerShape shape = new ContainerShape(new EditRange(false));
            shape.getImageData().setResult((byte[]) c[0]);
            assertEquals(c[1], shape.getImageData().getImageType());
        }
    }

    // optimizePng keeps a metafile as it is: an EMF and a WMF are not decoded into a PNG.
    @Test
    public void optimizePngKeepsMetafiles() {
        assertArrayEquals(EMF, ImageConverter.optimizePng(EMF));
        assertArrayEquals(WMF, ImageConverter.optimizePng(WMF));
    }

    // A GIF and a BMP, 3x2 pixels, red with a blue top left pixel, go through process to optimizePng: BitmapImage
    // reads them (isSupported, and readParams' size from the logical screen and the BITMAPINFOHEADER) and saves a PNG.
    @Test
    public void aGifAndABmpAreSavedAsPngs() throws Exception {
        BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 3; x++) for (int y = 0; y < 2; y++) image.setRGB(x, y, 0xFF0000);
        image.setRGB(0, 0, 0x0000FF);
        for (String format : new String[] {"gif", "bmp"}) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            ImageIO.write(image, format, out);
            Sink sink = new Sink();
            new ImageConverter(new EditRange(false), sink, null).process(out.toByteArray());

            assertEquals('P', sink.result[1]);
            BufferedImage png = png(sink.result);
            assertEquals(3, png.getWidth());
            assertEquals(2, png.getHeight());
            assertEquals(0xFF0000FF, png.getRGB(0, 0));
            assertEquals(0xFFFF0000, png.getRGB(2, 1));
        }
    }

    // A picture shape's store puts the bytes it is given through process: a GIF comes back as a PNG of its size,
    // a PNG as it is.
    @Test
    public void aShapesStorePutsItsBytesThroughProcess() throws Exception {
        java.io.ByteArrayOutputStream gif = new java.io.ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "gif", gif);
        ContainerShape shape = new ContainerShape(new EditRange(false));
        shape.getImageData().setData(gif.toByteArray());
        assertEquals(6, shape.getImageData().getImageType());
        assertEquals(3, png(shape.getImageData().getBytes()).getWidth());

        byte[] png = shape.getImageData().getBytes();
        shape.getImageData().setData(png);
        assertArrayEquals(png, shape.getImageData().getBytes());
    }
}
