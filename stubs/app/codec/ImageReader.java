package app.codec;

import java.io.IOException;

/**
 * Stand-in for the engine's TIFF reader (format 8 of BitmapDecoder). A full TIFF decoder (strips,
 * tiles, its compressions and photometric kinds) would outgrow its one caller, so read always
 * fails with an IOException and BitmapDecoder reports it as an ImageException.
 */
public final class ImageReader {
    public ImageData result;

    public void read(OutputSink sink) throws IOException {
        throw new IOException("TIFF images can't be read in this build.");
    }
}
