package app.codec;

import java.security.SecureRandom;

/** Key parameters together with the random source an operation draws from. */
public final class ParamsWithRandom implements KeyParams {
    public final KeyParams parameters;
    public final SecureRandom random;

    public ParamsWithRandom(KeyParams parameters, SecureRandom random) {
        this.parameters = parameters;
        this.random = random;
    }
}
