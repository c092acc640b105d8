package app.codec;

import android.graphics.Bitmap;
import java.util.ArrayList;

/**
 * Decoders tried on an image, with the options they are given.
 */
public final class DecoderChain {
    public final ArrayList<ImageDecoder> decoders = new ArrayList<>();

    public static final class DecodeOptions {
        /** The image's file format code (BitmapCodec), null when unknown. */
        public Integer format;
        /** Vector images: render at scaledSize (width and height packed) instead of their own size. */
        public boolean useScaling;
        public long scaledSize;
        /** The widest bitmap a vector image is rendered to. */
        public int maxWidth;
        public RenderConfig renderConfig;
        /** The resolution (dpi) the decoder reports for the image it made. */
        public double horizontalResolution = 96;
        public double verticalResolution = 96;

        /** A size or limit must not be negative. */
        public static void validateArgument(String name, long value) {
            if (value < 0) {
                throw new IllegalArgumentException("Non-negative number required.\r\nParameter name: " + name);
            }
        }
    }

    /**
     * One decoder over the chain: each decoder is tried in turn on the sink, from the same position;
     * the first bitmap wins. When none gives one, the last failure is thrown, or null is returned.
     */
    public ImageDecoder build() {
        final ArrayList<ImageDecoder> chain = new ArrayList<>(decoders);
        return new ImageDecoder() {
            @Override
            public Bitmap decode(OutputSink sink, DecodeOptions options) {
                RuntimeException failure = null;
                long start = sink.position();
                for (ImageDecoder decoder : chain) {
                    try {
                        Bitmap bitmap = decoder.decode(sink, options);
                        if (bitmap != null) return bitmap;
                    } catch (RuntimeException e) {
                        failure = e;
                    }
                    sink.setPosition(start);
                }
                if (failure != null) throw failure;
                return null;
            }
        };
    }
}
