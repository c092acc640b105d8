/*
 * Passes seeding and filling straight to one SecureRandom; setSeed adds to its seed rather than
 * replacing it.
 */
package app.codec;

import java.security.SecureRandom;

/** The platform's SecureRandom as a RandomSource. */
public final class DefaultRandomSource implements RandomSource {
    private final SecureRandom random = new SecureRandom();

    @Override
    public void setSeed(byte[] seed) {
        random.setSeed(seed);
    }

    @Override
    public void fillBytes(byte[] bytes) {
        random.nextBytes(bytes);
    }
}
