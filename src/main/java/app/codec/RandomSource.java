package app.codec;

/** A source of random bytes that can take more seed. */
public interface RandomSource {
    void setSeed(byte[] seed);

    void fillBytes(byte[] bytes);
}
