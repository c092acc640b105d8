package app.codec;

/** Other parameters (usually the key) together with an IV. */
public final class IvParameters implements KeyAgreement {
    public final KeyAgreement parameters;
    public final byte[] iv;

    public IvParameters(KeyAgreement parameters, byte[] iv) {
        this.parameters = parameters;
        this.iv = iv.clone();
    }
}
