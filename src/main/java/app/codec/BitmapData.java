package app.codec;

/**
 * A bitmap's pixels as raw bytes (BitmapImage.toBitmapData: for a one-bit palette image, the packed
 * rows, no palette object, false, 2 and 1). Only the arguments its one caller passes are known; they
 * are kept as given.
 */
public final class BitmapData {
    public final byte[] data;
    public final Object palette;
    public final boolean flag;
    public final int format;
    /** 1 for the one-bit-per-pixel data BitmapImage packs. */
    public final int bitsPerPixel;

    public BitmapData(byte[] data, Object palette, boolean flag, int format, int bitsPerPixel) {
        this.data = data;
        this.palette = palette;
        this.flag = flag;
        this.format = format;
        this.bitsPerPixel = bitsPerPixel;
    }
}
