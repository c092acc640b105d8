package app.codec;

import android.graphics.Bitmap;

/**
 * One decoder of a DecoderChain: turns the image in a sink into a bitmap.
 */
public abstract class ImageDecoder {
    public abstract Bitmap decode(OutputSink sink, DecoderChain.DecodeOptions options);
}
