package app.codec;

/** A secret key given as raw bytes. */
public class KeyParameters implements KeyParams {
    public final byte[] key;

    public KeyParameters(byte[] key) {
        this.key = key == null ? null : key.clone();
    }
}
