package app.codec;

import java.math.BigInteger;

/** An RSA key as the cipher engines take it: its modulus and exponent, and whether it is the private one. */
public final class RSAKeyParameters implements KeyParams {
    public final boolean isPrivate;
    public final BigInteger modulus;
    public final BigInteger exponent;

    public RSAKeyParameters(boolean isPrivate, BigInteger modulus, BigInteger exponent) {
        this.isPrivate = isPrivate;
        this.modulus = modulus;
        this.exponent = exponent;
    }
}
