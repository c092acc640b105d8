package app.codec;

import android.graphics.Bitmap;

/** An encoder of a chain: writes a bitmap to a sink in a file format (a BitmapCodec format code). */
public interface ImageEncoder {
    void encode(Bitmap bitmap, OutputSink output, int fileFormat, EncodeOptions options);
}
