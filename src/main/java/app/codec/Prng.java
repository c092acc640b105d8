package app.codec;

import org.bouncycastle.crypto.prng.drbg.SP80090DRBG;

/**
 * A deterministic random bit generator (NIST SP 800-90A). A request is served in pieces of at most
 * maxBytes, and the generator reseeds from its entropy after reseedInterval pieces, or sooner when the
 * DRBG asks for it.
 */
public final class Prng {
    private final SP80090DRBG drbg;
    private final boolean predictionResistant;
    private final byte[] additionalInput;
    private final int maxBytes;
    private final int reseedInterval;
    private int requests;

    public Prng(SP80090DRBG drbg, boolean predictionResistant, byte[] additionalInput, int maxBytes, int reseedInterval) {
        this.drbg = drbg;
        this.predictionResistant = predictionResistant;
        this.additionalInput = additionalInput;
        this.maxBytes = maxBytes;
        this.reseedInterval = reseedInterval;
    }

    public synchronized void nextBytes(byte[] bytes) {
        for (int off = 0; off < bytes.length; off += maxBytes) {
            byte[] piece = new byte[Math.min(maxBytes, bytes.length - off)];
            if (++requests > reseedInterval) {
                setSeed(null);
                requests = 1;
            }
            if (drbg.generate(piece, additionalInput, predictionResistant) < 0) {
                setSeed(null);
                drbg.generate(piece, additionalInput, predictionResistant);
            }
            System.arraycopy(piece, 0, bytes, off, piece.length);
        }
    }

    /** Reseeds from the entropy source, mixing in the given bytes (none when null). */
    public synchronized void setSeed(byte[] seed) {
        drbg.reseed(seed);
        requests = 0;
    }
}
