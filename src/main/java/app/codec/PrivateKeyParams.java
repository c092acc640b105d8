package app.codec;

import java.math.BigInteger;

/** An elliptic-curve private key: the scalar d. */
public final class PrivateKeyParams extends EcKeyParams {
    public final BigInteger d;

    public PrivateKeyParams(BigInteger d, DomainParams domain) {
        super(domain);
        this.d = d;
    }
}
