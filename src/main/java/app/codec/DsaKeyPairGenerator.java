package app.codec;

import java.math.BigInteger;

/** DSA key pair generation settings; the private value x lies in [minimum, q - 1]. */
public final class DsaKeyPairGenerator {
    public static final BigInteger minimum = BigInteger.ONE;

    public DsaKeyGenParameters params;
}
