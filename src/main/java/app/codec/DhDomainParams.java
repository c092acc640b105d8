/*
 * Holds a Diffie-Hellman prime modulus and generator with value equality, so domains built from
 * the same numbers compare equal.
 */
package app.codec;

import java.math.BigInteger;

/** Diffie-Hellman domain: the prime modulus p and the generator g. */
public final class DhDomainParams {
    public final BigInteger modulus;
    public final BigInteger generator;

    public DhDomainParams(BigInteger modulus, BigInteger generator) {
        this.modulus = modulus;
        this.generator = generator;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DhDomainParams && modulus.equals(((DhDomainParams) o).modulus)
                && generator.equals(((DhDomainParams) o).generator);
    }

    @Override
    public int hashCode() {
        // Combines both hashes as 31 * modulus + generator, which agrees with equals comparing
        // both fields.
        return modulus.hashCode() * 31 + generator.hashCode();
    }
}
