/*
 * Pairs the secret DSA value x with the domain parameters that DsaKey holds.
 */
package app.codec;

import java.math.BigInteger;

/** A DSA private key x. */
public final class DsaPrivateKey extends DsaKey {
    public final BigInteger x;

    public DsaPrivateKey(BigInteger x, DsaParameters parameters) {
        super(parameters);
        this.x = x;
    }
}
