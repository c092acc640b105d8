package app.codec;

public final class RawKeyParams extends KeyParameters {
    public final byte[] data;

    public RawKeyParams(
            byte[] key,
            byte[] data) {
        // The base class receives null, and data is kept as the array passed in.
        super(null);
        this.data = data;
    }
}
