package app.codec;

/** A secret HMAC key bound to its algorithm. */
public final class HmacKey {
    public final Factories.Algorithm algorithm;
    private final byte[] key;

    public HmacKey(Factories.Algorithm algorithm, byte[] key) {
        this.algorithm = algorithm;
        this.key = key.clone();
    }

    public byte[] getKeyBytes() {
        return key.clone();
    }
}
