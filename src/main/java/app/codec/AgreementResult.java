/*
 * init has to come first, since calculateAgreement reads the private key's domain parameters and
 * exponent.
 */
package app.codec;

import java.math.BigInteger;

/** Basic Diffie-Hellman agreement: the shared value y^x mod p. */
public final class AgreementResult {
    private DhPrivateParams key;

    public void init(KeyParams privateKey) {
        key = (DhPrivateParams) privateKey;
    }

    public BigInteger calculateAgreement(KeyParams publicKey) {
        DhPublicParams pub = (DhPublicParams) publicKey;
        // Both keys must use the same domain parameters, or the result is not a shared secret.
        if (!pub.parameters.equals(key.parameters)) {
            throw new KeyAgreementException("DH public key has wrong domain parameters");
        }
        BigInteger p = key.parameters.modulus;
        // 1 and p - 1 would give a trivial secret.
        if (pub.value.compareTo(BigInteger.ONE) <= 0 || pub.value.compareTo(p.subtract(BigInteger.ONE)) >= 0) {
            throw new KeyAgreementException("Diffie-Hellman public key is weak");
        }
        // The peer's public value raised to the private exponent gives the shared secret.
        return pub.value.modPow(key.value, p);
    }
}
