package app.codec;

public final class RawKeyParams extends KeyParameters {
    public final byte[] data;

    public RawKeyParams(
            byte[] key,
            byte[] data) {
        // The base class receives the key, and data is kept as the array passed in.
        super(key);
        this.data = data;
    }
}
