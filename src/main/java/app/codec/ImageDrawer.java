package app.codec;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

/** Bitmap drawing the image codecs share. */
public final class ImageDrawer {
    private ImageDrawer() {}

    /** Stands for an image that could not be decoded: a plain light grey 32 x 32 square. */
    public static final Bitmap errorImage = makeErrorImage();

    private static Bitmap makeErrorImage() {
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        return bitmap;
    }

    /** Draws the source region of source into the destination region of destination, scaled to fit it. */
    public static void drawRegion(Bitmap source, IntRect sourceRect, Bitmap destination, IntRect destRect) {
        Canvas canvas = new Canvas(destination);
        canvas.drawBitmap(source,
                new Rect(sourceRect.x, sourceRect.y, sourceRect.x + sourceRect.width, sourceRect.y + sourceRect.height),
                new Rect(destRect.x, destRect.y, destRect.x + destRect.width, destRect.y + destRect.height), null);
    }

    /** Fills the bitmap with the raw pixel data, laid out as the bitmap's config (BitmapImage picks it from bpp with
     *  BitmapUtils.toConfig); short data throws, as BitmapImage expects. */
    public static void fillPixels(Bitmap bitmap, byte[] data, int bpp) {
        bitmap.copyPixelsFromBuffer(java.nio.ByteBuffer.wrap(data));
    }

    // Stand-in: the bitmap's pixels as bitmap data, palette-converted or not (BitmapImage); the encoder is not here.
    public static BitmapData toBitmapData(Bitmap bitmap, boolean convertPalette) { return null; }
}
