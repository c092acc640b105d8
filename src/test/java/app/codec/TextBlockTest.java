package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextBlockTest {
    // A placeable WMF (frame 0-10) holding a red rectangle 2-8, in a block at (10, 10) sized 30 by 30,
    // is played into the visitor: the rectangle is drawn over 16-34 and nothing around it.
    @Test
    public void anEmbeddedWmfIsPlayedIntoTheVisitorAtTheBlocksPlace() {
        Bitmap bmp = playInBlock(redRectangleWmf());
        assertEquals(0xFFFF0000, bmp.getPixel(25, 25));
        assertEquals(0xFFFFFFFF, bmp.getPixel(13, 25));
        assertEquals(0xFFFFFFFF, bmp.getPixel(40, 25));
    }

    // The WMF in a block at (10, 10) sized 30 by 30, played into a renderer over a white 50 by 50 bitmap.
    private static Bitmap playInBlock(byte[] wmf) {
        TextBlock block = new TextBlock(GeometryUtil.pack(10, 10), GeometryUtil.pack(30, 30), wmf);
        Bitmap bmp = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFFFFFFFF);
        CanvasRenderer renderer = new CanvasRenderer(new RenderConfig());
        renderer.canvas = new Canvas(bmp);
        assertNull(block.resolve(renderer.visitor, new ClipState(null, null), null));
        return bmp;
    }

    static byte[] redRectangleWmf() {
        int[] file = {
            // Placeable header: key, no handle, bounds (0, 0)-(10, 10), 1440 units an inch, reserved, checksum
            0xD7, 0xCD, 0xC6, 0x9A, 0, 0, 0, 0, 0, 0, 10, 0, 10, 0, 0xA0, 5, 0, 0, 0, 0, 0xB1, 0x52,
            // META_HEADER: on disk, 9 words, version 0x0300, 36 words, one object, largest record 7 words, no params
            1, 0, 9, 0, 0, 3, 36, 0, 0, 0, 1, 0, 7, 0, 0, 0, 0, 0,
            // SetROP2 copy; CreateBrushIndirect: solid, red -> object 0; SelectObject 0
            4, 0, 0, 0, 4, 1, 13, 0,
            7, 0, 0, 0, 0xFC, 2, 0, 0, 255, 0, 0, 0, 0, 0,
            4, 0, 0, 0, 45, 1, 0, 0,
            // Rectangle: bottom 8, right 8, top 2, left 2; end
            7, 0, 0, 0, 27, 4, 8, 0, 8, 0, 2, 0, 2, 0,
            3, 0, 0, 0, 0, 0 };
        return bytes(file);
    }

    static byte[] bytes(int... file) {
        byte[] bytes = new byte[file.length];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) file[i];
        return bytes;
    }

    // A WMF without the placeable header is framed by its window: SetWindowOrg (2, 2) and SetWindowExt 6 by 6 make
    // the red rectangle 2-8 the whole frame, so it fills the block at 10 sized 30 (10-40) and nothing outside it.
    @Test
    public void aWmfWithoutAPlaceableHeaderIsFramedByItsWindow() {
        byte[] wmf = bytes(
            // META_HEADER: on disk, 9 words, version 0x0300, 44 words, one object, largest record 7 words, no params
            1, 0, 9, 0, 0, 3, 44, 0, 0, 0, 1, 0, 7, 0, 0, 0, 0, 0,
            // SetWindowOrg: y 2, x 2; SetWindowExt: height 6, width 6
            5, 0, 0, 0, 0x0B, 2, 2, 0, 2, 0,
            5, 0, 0, 0, 0x0C, 2, 6, 0, 6, 0,
            // SetROP2 copy; CreateBrushIndirect: solid, red -> object 0; SelectObject 0
            4, 0, 0, 0, 4, 1, 13, 0,
            7, 0, 0, 0, 0xFC, 2, 0, 0, 255, 0, 0, 0, 0, 0,
            4, 0, 0, 0, 45, 1, 0, 0,
            // Rectangle: bottom 8, right 8, top 2, left 2; end
            7, 0, 0, 0, 27, 4, 8, 0, 8, 0, 2, 0, 2, 0,
            3, 0, 0, 0, 0, 0);
        Bitmap bmp = playInBlock(wmf);
        assertEquals(0xFFFF0000, bmp.getPixel(12, 25));
        assertEquals(0xFFFF0000, bmp.getPixel(37, 25));
        assertEquals(0xFFFFFFFF, bmp.getPixel(7, 25));
        assertEquals(0xFFFFFFFF, bmp.getPixel(43, 25));
    }

    // The same WMF decoded as an image (BitmapImage.decode, format 3) is played onto a bitmap of its frame's size,
    // 10 by 10 at its 1440 units an inch: the rectangle 2-8 red, the ground around it left clear.
    @Test
    public void aWmfDecodedAsAnImageIsPlayedOntoABitmapOfItsFrame() {
        BitmapImage image = BitmapImage.decode(new ByteAccumulator(redRectangleWmf(), true), 3, null, null);
        assertEquals(10, image.bitmap.getWidth());
        assertEquals(1440.0, image.imageParams.horizontalResolution, 0.01);
        assertEquals(0xFFFF0000, image.bitmap.getPixel(5, 5));
        assertEquals(0, image.bitmap.getPixel(0, 5));
    }

    // BitmapImage reads a WMF's bytes as an image (isSupported 3): the played bitmap of its frame, 10 by 10; made from
    // a stream (MetafileImageLoader's sink) it finds the format in the stream's bytes.
    @Test
    public void bitmapImageReadsAWmfFromItsBytesOrAStream() {
        assertEquals(10, new BitmapImage(redRectangleWmf()).bitmap.getHeight());
        assertEquals(10, new BitmapImage(new ByteAccumulator(redRectangleWmf(), true), null).bitmap.getHeight());
    }

    // MetafileImageLoader converts the metafile stream to a PNG and sizes its block from the PNG's header: 10 by 10.
    @Test
    public void metafileImageLoaderSizesItsBlockFromTheConvertedImage() {
        RenderOptions options = new RenderOptions();
        options.bounds = new Rectangle(0f, 0f, 10f, 10f);
        TextBlock block = (TextBlock) new MetafileImageLoader(new HostContext(redRectangleWmf()), options).doProcess().children.get(0);
        assertEquals(GeometryUtil.pack(10, 10), block.offsetY);
    }
}
