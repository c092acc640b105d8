package app.codec;

import java.math.BigInteger;
import java.security.SecureRandom;

/** Takes k from the signer's random source, so signing needs one. */
public final class RandomKCalculator implements KCalculator {
    public BigInteger q;
    public SecureRandom random;

    /** A k in [1, q - 1] drawn with the bit length of q. */
    public BigInteger nextK() {
        BigInteger k;
        do {
            k = new BigInteger(q.bitLength(), random);
        } while (k.signum() <= 0 || k.compareTo(q) >= 0);
        return k;
    }
}
