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
}
