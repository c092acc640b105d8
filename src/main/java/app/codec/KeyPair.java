package app.codec;

/** A public key with its private key. */
public final class KeyPair {
    public final KeyParams publicKey;
    public final KeyParams privateKey;

    public KeyPair(KeyParams publicKey, KeyParams privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }
}
