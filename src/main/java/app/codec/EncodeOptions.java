package app.codec;

import android.graphics.Bitmap;

/**
 * What BitmapImage hands an ImageEncoder: resolution, JPEG quality, TIFF compression and
 * photometric interpretation; the encoder leaves the bitmap it wrote in resultBitmap.
 */
public class EncodeOptions {
    public double horizontalResolution;
    public double verticalResolution;
    public int quality;
    public int compression;
    public int compressionQuality;
    public byte photometricInterpretation;
    public Bitmap resultBitmap;
}
