package app.codec;

import java.math.BigInteger;

/** An RSA key for an algorithm: its modulus and its exponent (the public or the private one). */
public class RsaKey {
    public final CipherAlgorithm algorithm;
    private final BigInteger modulus;
    public final BigInteger exponent;

    public RsaKey(CipherAlgorithm algorithm, BigInteger modulus, BigInteger exponent) {
        this.algorithm = algorithm;
        this.modulus = modulus;
        this.exponent = exponent;
    }

    public BigInteger getModulus() {
        return modulus;
    }
}
