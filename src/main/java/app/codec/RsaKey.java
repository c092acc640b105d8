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

    /** Whether the key may be put to the given use (SveWrapSelfTest asks for ENCRYPT_OR_DECRYPT). */
    // Stand-in: the key holds no usage limits, and no file shows which uses a key permits.
    public boolean canBeUsedFor(UsageControl.Usage usage) {
        return false;
    }
}
