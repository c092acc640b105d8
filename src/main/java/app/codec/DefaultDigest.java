package app.codec;

// Result type of ObjectCopier.defaultDigest, written from its caller EcParams:136: the digest ECDSA parameters default to, read for its AlgorithmSpec.
public final class DefaultDigest {
    public final AlgorithmSpec spec;

    public DefaultDigest(AlgorithmSpec spec) {
        this.spec = spec;
    }
}
