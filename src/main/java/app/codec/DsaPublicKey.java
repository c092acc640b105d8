package app.codec;

import java.math.BigInteger;

/** A DSA public key y = g^x mod p. */
public final class DsaPublicKey extends DsaKey implements DsaFamilyKey {
    public final BigInteger y;

    public DsaPublicKey(BigInteger y, DsaParameters parameters) {
        super(parameters);
        this.y = y;
    }
}
