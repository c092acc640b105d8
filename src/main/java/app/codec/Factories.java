package app.codec;

import java.util.HashMap;
import java.util.Map;

/** The HMAC algorithms by hash, and the engines that compute them. */
public final class Factories {
    public static final DigestId SHA1 = new DigestId("SHA-1", 64);
    public static final DigestId SHA224 = new DigestId("SHA-224", 64);
    public static final DigestId SHA256 = new DigestId("SHA-256", 64);
    public static final DigestId SHA384 = new DigestId("SHA-384", 128);
    public static final DigestId SHA512 = new DigestId("SHA-512", 128);

    public static final Algorithm SHA1_HMAC = new Algorithm(SHA1, 160);
    public static final Algorithm SHA224_HMAC = new Algorithm(SHA224, 224);
    public static final Algorithm SHA256_HMAC = new Algorithm(SHA256, 256);
    public static final Algorithm SHA384_HMAC = new Algorithm(SHA384, 384);
    public static final Algorithm SHA512_HMAC = new Algorithm(SHA512, 512);

    /** The engine maker of each hash's HMAC. */
    public static final Map<DigestId, EngineFactory> cryptoAlgorithmMap = new HashMap<>();

    static {
        for (DigestId id : new DigestId[]{SHA1, SHA224, SHA256, SHA384, SHA512}) {
            cryptoAlgorithmMap.put(id, () -> new HmacEngine(id));
        }
    }

    private Factories() {
    }

    public interface EngineFactory {
        MacFunction create();
    }

    /** An HMAC over a hash, with the MAC size in bits. */
    public static final class Algorithm {
        public final DigestId digest;
        public final int macSizeBits;

        public Algorithm(DigestId digest, int macSizeBits) {
            this.digest = digest;
            this.macSizeBits = macSizeBits;
        }
    }

    /** The parameters a MAC calculator was made with (HMAC takes none beyond its key). */
    public static final class MacContext {
    }
}
