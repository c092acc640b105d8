package app.codec;

import android.graphics.Bitmap;

/**
 * The pixels of a bitmap as ARGB ints, for reading and changing channel by channel; release writes them
 * back into the bitmap.
 */
public final class PixelBuffer {
    public final Bitmap bitmap;
    public int[] pixels;

    public PixelBuffer(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public byte getAlpha(int i) {
        return (byte) (pixels[i] >>> 24);
    }

    public byte getRed(int i) {
        return (byte) (pixels[i] >> 16);
    }

    public byte getGreen(int i) {
        return (byte) (pixels[i] >> 8);
    }

    public byte getBlue(int i) {
        return (byte) pixels[i];
    }

    /** Each channel keeps its low 8 bits, so a byte of -1 is 255. */
    public void setPixel(int i, int red, int green, int blue, int alpha) {
        pixels[i] = (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF);
    }

    /** Writes the pixels back into the bitmap; the buffer is not used afterwards. */
    public void release() {
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        pixels = null;
    }
}
