package app.codec;

/**
 * Digests by algorithm, and the copier that hands out digest states: a copy of a running one, or a
 * fresh one when there is none to copy.
 */
public final class ObjectCopier {
    public enum Algorithm {
        SHA512
    }

    public interface Copier<T> {
        T copyOrDefault(T obj);
    }

    /** A fresh digest of the algorithm. */
    public static Digest create(Algorithm algorithm) {
        switch (algorithm) {
            case SHA512:
                return new Sha512Digest();
            default:
                throw new IllegalArgumentException("Unknown digest algorithm: " + algorithm);
        }
    }


    // Stand-in: the digest named by an algorithm spec (EcParams hashes with it when curve parameters are given) is not resolved.
    public static Digest createDigest(AlgorithmSpec spec) {
        return null;
    }

    // Stand-in: no file gives the default digest's spec; a null spec takes ParamsHolder's no-spec path (checked only in approved mode).
    public static final DefaultDigest defaultDigest = new DefaultDigest(null);
}
