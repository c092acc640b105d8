package app.codec;

import android.graphics.Bitmap;

/**
 * A raster image: its bitmap, the file format it was read from and its size and resolution
 * params. Width and height are the bitmap's; the resolution comes from the params.
 */
public abstract class ImageSource {
    public Bitmap bitmap;
    public int fileFormat;
    public FaxParams imageParams;
    /** Set when the params must be rebuilt from the bitmap size at 96 dpi before saving. */
    public boolean needsDefaultParams;

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public float getHorizontalResolution() {
        return (float) imageParams.horizontalResolution;
    }

    public float getVerticalResolution() {
        return (float) imageParams.verticalResolution;
    }

    /** Frees the pixels; the image is not used afterwards. */
    public void dispose() {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
