/*
 * Checks elliptic-curve signatures against the public key set by init(false, ...); init also
 * accepts private-key parameters for signing. verifySignature truncates the message to the bit
 * length of the curve order n and rejects r or s outside [LOWER_BOUND, n). It accepts when the x
 * coordinate of u1·G + u2·Q, reduced mod n, equals r.
 */
package app.codec;

import java.math.BigInteger;
import java.security.SecureRandom;

// Verifies elliptic-curve DSA signatures.
public final class DsaVerifier implements DsaParams, DsaAlgorithm
{
    public EcKeyParams key;
    public SecureRandom random;
    public final KCalculator randomSource;
    
    public DsaVerifier() {
        super();
        this.randomSource = new RandomKCalculator();
    }
    
    @Override
    public final boolean verifySignature(final byte[] message, final BigInteger r, final BigInteger s) {
        final DomainParams domain = this.key.domain;
        final BigInteger n = domain.order;

        final BigInteger e = truncateToBitLength(n,message);
        final BigInteger lowerBound = DsaParams.LOWER_BOUND;
        if (r.compareTo(lowerBound) < 0 
            || r.compareTo(n) >= 0 
            || s.compareTo(lowerBound) < 0 
            || s.compareTo(n) >= 0) {
            return false;
        }
        final BigInteger modInverse = s.modInverse(n);
        // u1 = e·s^-1 mod n and u2 = r·s^-1 mod n are the scalars for the generator and for the
        // public point.
        final BigInteger mod = e.multiply(modInverse).mod(n);
        final BigInteger mod2 = r.multiply(modInverse).mod(n);
        // The key is cast to EphemeralPublicKey, so this expects init(false, ...) to have run
        // first.
        final CurvePoint point = BitArrays.twinMultiply(domain.generator, mod, ((EphemeralPublicKey)this.key).point, mod2).normalize();
        return !point.isInfinity() && point.getAffineXCoord().toBigInteger().mod(n).equals(r);
    }
    
    public final void init(final boolean forSigning, final KeyParams params) {
        if (forSigning) {
            if (params instanceof ParamsWithRandom) {
                final ParamsWithRandom withRandom = (ParamsWithRandom)params;
                this.random = withRandom.random;
                this.key = (PrivateKeyParams)withRandom.parameters;


            } else {
                // The constructor always sets a RandomKCalculator, so a signing init without
                // ParamsWithRandom always throws.
                if (this.randomSource instanceof RandomKCalculator) {
                    throw new IllegalArgumentException("No random provided where one required.");
                }
                this.key = (PrivateKeyParams)params;
            }
        }
        else {
            this.key = (EphemeralPublicKey)params;
        }
    }
    
    public static BigInteger truncateToBitLength(final BigInteger n, final byte[] input) {
        final int bitLength = n.bitLength();
        final int inputBits = input.length * 8;
        final BigInteger trunc = new BigInteger(1, input);

        // Keeps the leftmost bits: a 64-byte input (512 bits) against a 256-bit order is shifted
        // right by 256.
        return (bitLength < inputBits) ? trunc.shiftRight(inputBits - bitLength) : trunc;
    }
}
