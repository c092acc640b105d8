package app.codec;

import java.math.BigInteger;

/** A Diffie-Hellman private key: the exponent x on its domain. */
public final class DhPrivateParams implements KeyParams {
    public final BigInteger value;
    public final DhDomainParams parameters;

    public DhPrivateParams(BigInteger value, DhDomainParams parameters) {
        this.value = value;
        this.parameters = parameters;
    }
}
