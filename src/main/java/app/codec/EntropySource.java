package app.codec;

import java.security.SecureRandom;

/**
 * Entropy from a SecureRandom: its seed bytes (generateSeed) when prediction resistance is asked for,
 * else its next bytes.
 */
public final class EntropySource {
    public final SecureRandom random;
    public final boolean predictionResistant;

    public EntropySource(SecureRandom random, boolean predictionResistant) {
        this.random = random;
        this.predictionResistant = predictionResistant;
    }

    /** A source handing out blocks of the given number of bits. */
    public Encodable get(int bits) {
        return new Encodable() {
            @Override
            public int size() {
                return bits;
            }

            @Override
            public byte[] toBytes() {
                if (predictionResistant) {
                    return random.generateSeed((bits + 7) / 8);
                }
                byte[] block = new byte[(bits + 7) / 8];
                random.nextBytes(block);
                return block;
            }
        };
    }
}
