// Stand-in: the decoder of vector images (metafiles) into bitmaps; it renders nothing here (neutral results: decode gives null).
package app.codec;

import android.graphics.Bitmap;

/**
 * The decoder BitmapImage adds to a DecoderChain for vector formats: it would draw the vector
 * image into a bitmap sized by the options (scaledSize, maxWidth).
 */
public final class VectorDecoder extends ImageDecoder {
    @Override
    public Bitmap decode(OutputSink sink, DecoderChain.DecodeOptions options) {
        return null;
    }
}
