package app.codec;

/** Encoders joined in a chain; BitmapImage's save methods link them and encode with the first. */
public final class EncoderChain {
    /** One link of the chain: an encoder and the link after it. */
    public abstract static class Link {
        public Link next;
    }
}
