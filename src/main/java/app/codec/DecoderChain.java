package app.codec;

/**
 * Decoders tried on an image, with the options they are given.
 */
public final class DecoderChain {
    public static final class DecodeOptions {
        /** The image's file format code (BitmapCodec), null when unknown. */
        public Integer format;
    }
}
