package app.codec;

/** A secret key given as raw bytes, tagged with the algorithm it is meant for. */
public final class KeySource {
    public final NamedAlgorithm algorithm;
    private final byte[] key;

    public KeySource(NamedAlgorithm algorithm, byte[] key) {
        this.algorithm = algorithm;
        this.key = key.clone();
    }

    public byte[] getKeyBytes() {
        return key.clone();
    }
}
