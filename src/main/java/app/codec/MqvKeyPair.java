/*
 * Bundles a static and an ephemeral private key with the derived ephemeral public key. The
 * constructor throws KeyAgreementException unless all three share one set of domain parameters.
 */
package app.codec;

public final class MqvKeyPair implements KeyAgreement {

    public PrivateKeyParams staticKey;
    public PrivateKeyParams ephemeralKey;
    public EphemeralPublicKey ephemeralPublicKey;

    public MqvKeyPair(PrivateKeyParams staticKey, PrivateKeyParams ephemeralKey) {
        // The ephemeral public key is the generator multiplied by the ephemeral private value.
        EphemeralPublicKey ephemeralPublic = new EphemeralPublicKey(
                ephemeralKey.domain.generator.multiply(ephemeralKey.d),
                ephemeralKey.domain);
        this.staticKey = staticKey;
        this.ephemeralKey = ephemeralKey;
        this.ephemeralPublicKey = ephemeralPublic;

        // The fields are already assigned when this check runs, but a throw here means the caller
        // never receives the object.
        if (!staticKey.domain.equals(ephemeralKey.domain) || !staticKey.domain.equals(ephemeralPublic.domain)) {
            throw new KeyAgreementException("Static and ephemeral keys have different domain parameters");
        }
    }
}
