package app.codec;

import java.math.BigInteger;

/** An RSA public key: the modulus and the public exponent. */
public final class RsaPublicKey extends RsaKey implements AsymmetricKey {
    public RsaPublicKey(CipherAlgorithm algorithm, BigInteger modulus, BigInteger exponent) {
        super(algorithm, modulus, exponent);
    }
}
