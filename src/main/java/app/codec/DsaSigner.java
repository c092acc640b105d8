/*
 * Checks DSA signatures over a message hash. init stores a public key for verifying, or, for
 * signing, a private key and random source taken from ParamsWithRandom. verifySignature checks
 * that r and s are in range, sets w = s^-1 mod q, u1 = H*w and u2 = r*w. It accepts when (g^u1 *
 * y^u2 mod p) mod q equals r.
 */
package app.codec;

import java.math.BigInteger;
import java.security.SecureRandom;

/** Signs and verifies DSA signatures (FIPS 186) over a message hash. */
public final class DsaSigner implements DsaParams, DsaAlgorithm {
    public DsaKey key;
    public SecureRandom random;
    public final KCalculator kCalculator = new RandomKCalculator();

    public final void init(boolean forSigning, KeyParams params) {
        if (forSigning) {
            if (!(params instanceof ParamsWithRandom)) {
                throw new IllegalArgumentException("No random provided where one required.");
            }
            ParamsWithRandom withRandom = (ParamsWithRandom) params;
            this.random = withRandom.random;
            this.key = (DsaPrivateKey) withRandom.parameters;
        } else {
            this.key = (DsaPublicKey) params;
        }
    }

    /** The leftmost bits of the hash, as many as q has. */
    public static BigInteger hashToInteger(BigInteger q, byte[] message) {
        if (message.length * 8 > q.bitLength()) {
            // Example: a 32-byte hash with a 160-bit q keeps the first 20 bytes.
            byte[] trunc = new byte[q.bitLength() / 8];
            System.arraycopy(message, 0, trunc, 0, trunc.length);
            return new BigInteger(1, trunc);
        }
        return new BigInteger(1, message);
    }

    @Override
    public final boolean verifySignature(byte[] message, BigInteger r, BigInteger s) {
        DsaParameters params = key.parameters;
        BigInteger q = params.q;
        // r and s must lie in [LOWER_BOUND, q).
        if (r.compareTo(LOWER_BOUND) < 0 || r.compareTo(q) >= 0 || s.compareTo(LOWER_BOUND) < 0 || s.compareTo(q) >= 0) {
            return false;
        }
        BigInteger w = s.modInverse(q);
        BigInteger u1 = hashToInteger(q, message).multiply(w).mod(q);
        BigInteger u2 = r.multiply(w).mod(q);
        // Casts the key to DsaPublicKey, so this works only after init with forSigning false.
        BigInteger v = params.g.modPow(u1, params.p).multiply(((DsaPublicKey) key).y.modPow(u2, params.p))
                .mod(params.p).mod(q);
        return v.equals(r);
    }
}
