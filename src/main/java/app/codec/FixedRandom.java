package app.codec;

import java.security.SecureRandom;

/** A "random" source that hands out the given bytes in order, for known-answer tests. */
public class FixedRandom extends SecureRandom {
    private final byte[] data;
    private int index;

    public FixedRandom(byte[] data) {
        this.data = data;
    }

    @Override
    public void nextBytes(byte[] bytes) {
        if (index + bytes.length > data.length) {
            throw new IllegalStateException("fixed random data exhausted");
        }
        System.arraycopy(data, index, bytes, 0, bytes.length);
        index += bytes.length;
    }
}
