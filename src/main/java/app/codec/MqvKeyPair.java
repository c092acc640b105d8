package app.codec;

public final class MqvKeyPair implements KeyAgreement {

    public DhKeyPair staticKey;
    public DhKeyPair ephemeralKey;
    public EphemeralPublicKey ephemeralPublicKey;

    /**
     * Builds the ephemeral public key from the ephemeral key's own parameters, then requires every
     * key to share the static key's parameters.
     */
    public MqvKeyPair(DhKeyPair staticKey, DhKeyPair ephemeralKey) {
        // The ephemeral public key is the generator multiplied by the ephemeral private value.
        EphemeralPublicKey ephemeralPublic = new EphemeralPublicKey(
                ephemeralKey.parameters.generator.multiply(ephemeralKey.privateValue),
                ephemeralKey.parameters);
        this.staticKey = staticKey;
        this.ephemeralKey = ephemeralKey;
        this.ephemeralPublicKey = ephemeralPublic;

        // The fields are already set, but a mismatch throws KeyAgreementException, so the caller
        // never receives the pair.
        if (!staticKey.parameters.equals(ephemeralKey.parameters) || !staticKey.parameters.equals(ephemeralPublic.parameters)) {
            throw new KeyAgreementException("Static and ephemeral keys have different domain parameters");
        }
    }
}
