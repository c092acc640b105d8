package app.codec;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.prng.drbg.HMacSP800DRBG;

/** Builds the HMAC-DRBG generators (Bouncy Castle's SP 800-90A HMAC_DRBG) over SHA-256 or SHA-512. */
public final class PrngFactory {
    /** The generator used when none is named: HMAC-DRBG over SHA-512. */
    public static final Defaults defaults = new Defaults("SHA-512");

    private PrngFactory() {
    }

    public static final class Defaults {
        public final String algorithm;

        public Defaults(String algorithm) {
            this.algorithm = algorithm;
        }
    }

    /**
     * The settings of one generator: its hash, its personalization string (may be null) and its entropy,
     * whose blocks pass a repeated-block check; maxBytes and reseedInterval as Prng takes them.
     */
    public static final class PrngBuilder {
        public final String algorithm;
        public final byte[] personalization;
        public final EntropySource entropy;
        public int maxBytes = 32768;
        public int reseedInterval = 1 << 20;

        public PrngBuilder(String algorithm, byte[] personalization, EntropySource entropy) {
            this.algorithm = algorithm;
            this.personalization = personalization;
            this.entropy = entropy;
        }

        /** A generator instantiated with this nonce; additionalInput (may be null) goes into every request. */
        public Prng build(byte[] nonce, boolean predictionResistant, byte[] additionalInput) {
            Digest digest;
            switch (algorithm) {
                case "SHA-256": digest = new SHA256Digest(); break;
                case "SHA-512": digest = new SHA512Digest(); break;
                default: throw new IllegalArgumentException("no HMAC-DRBG over " + algorithm);
            }
            // SP 800-90A: HMAC_DRBG over SHA-256 or SHA-512 gives the highest security strength, 256 bits.
            int strength = 256;
            Encodable blocks = new DuplicateCheckingEntropySource(entropy.get(strength));
            HMacSP800DRBG drbg = new HMacSP800DRBG(new HMac(digest), strength, new org.bouncycastle.crypto.prng.EntropySource() {
                @Override
                public boolean isPredictionResistant() {
                    return entropy.predictionResistant;
                }

                @Override
                public byte[] getEntropy() {
                    return blocks.toBytes();
                }

                @Override
                public int entropySize() {
                    return blocks.size();
                }
            }, personalization, nonce);
            return new Prng(drbg, predictionResistant, additionalInput, maxBytes, reseedInterval);
        }
    }
}
