package app.codec;

import java.math.BigInteger;

/** A Diffie-Hellman public key: y = g^x mod p on its domain. */
public final class DhPublicParams implements KeyParams {
    public final BigInteger value;
    public final DhDomainParams parameters;

    public DhPublicParams(BigInteger value, DhDomainParams parameters) {
        this.value = value;
        this.parameters = parameters;
    }
}
