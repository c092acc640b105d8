package app.codec;

/**
 * The RSA key-wrapping pieces of the SVE self test (SveWrapSelfTest): what makes its engines and the
 * parameters a wrap is made with.
 */
public final class RsaSupport {
    private RsaSupport() {
    }

    /** Makes a fresh RSA engine each time the test wraps or unwraps. */
    public interface EngineProvider {
        BlockCipherEngine createEngine();
    }

    /** The parameters of a plain RSA wrap: the algorithm alone. */
    public static class Parameters {
        public final CipherAlgorithm algorithm;

        public Parameters(CipherAlgorithm algorithm) {
            this.algorithm = algorithm;
        }
    }

    /** The OAEP settings of a wrap: the digest, the mask-generation digest (as DigestFactory names them) and the label. */
    public static class OaepSpec {
        public final Object digestId;
        public final Object mgfDigestId;
        public final byte[] label;

        public OaepSpec(Object digestId, Object mgfDigestId, byte[] label) {
            this.digestId = digestId;
            this.mgfDigestId = mgfDigestId;
            this.label = label;
        }
    }

    /** The parameters of an OAEP wrap: the algorithm, the OAEP settings and the sizes in bits of the key and the MAC wrapped together. */
    public static class WrapParameters extends Parameters {
        public final OaepSpec spec;
        public final int keyBits;
        public final int macBits;

        public WrapParameters(CipherAlgorithm algorithm, OaepSpec spec, int keyBits, int macBits) {
            super(algorithm);
            this.spec = spec;
            this.keyBits = keyBits;
            this.macBits = macBits;
        }
    }

    /** The modulus of the test's public key. */
    // Stand-in: no file gives the test key; none is invented.
    public static java.math.BigInteger testModulus;

    /** The public exponent of the test's key. */
    // Stand-in: no file gives the test key; none is invented.
    public static java.math.BigInteger testExponent;

    /** The test's private key. */
    // Stand-in: no file gives the test key; none is invented.
    public static RSAKeyParameters testPrivateKey;

    /** The algorithm a plain RSA wrap is made with. */
    // Stand-in: no file names it.
    public static CipherAlgorithm algorithm;

    /** The limits a plain RSA wrap draws its secret within. */
    public static final class Limits {
        private Limits() {
        }

        /** The margin kept from 0 and from the modulus when the secret is drawn. */
        // Stand-in: no file gives the margin; zero leaves the whole range.
        public static final java.math.BigInteger margin = java.math.BigInteger.ZERO;
    }
}
