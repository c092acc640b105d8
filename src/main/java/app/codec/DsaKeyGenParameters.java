package app.codec;

import java.security.SecureRandom;

/** What DSA key generation draws on: the random source and the domain parameters. */
public final class DsaKeyGenParameters {
    public final SecureRandom random;
    public final DsaParameters parameters;

    public DsaKeyGenParameters(SecureRandom random, DsaParameters parameters) {
        this.random = random;
        this.parameters = parameters;
    }
}
