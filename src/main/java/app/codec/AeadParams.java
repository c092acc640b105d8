package app.codec;

/** Parameters of an AEAD mode: the key, the tag length in bits and the nonce. */
public final class AeadParams implements KeyAgreement {
    public final KeyParams key;
    public final int macSize;
    public final byte[] nonce;

    public AeadParams(KeyParams key, int macSize, byte[] nonce) {
        this.key = key;
        this.macSize = macSize;
        this.nonce = nonce.clone();
    }
}
