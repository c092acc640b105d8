package app.codec;

import java.math.BigInteger;

/** DSA domain parameters: prime p, subgroup order q, generator g of the order-q subgroup. */
public final class DsaParameters {
    public final BigInteger p;
    public final BigInteger q;
    public final BigInteger g;

    public DsaParameters(BigInteger p, BigInteger q, BigInteger g) {
        this.p = p;
        this.q = q;
        this.g = g;
    }
}
