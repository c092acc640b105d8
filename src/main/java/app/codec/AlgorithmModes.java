package app.codec;

/** Modes built on another algorithm: a MAC over a digest or over a cipher, named "name(base)". */
public final class AlgorithmModes {
    private AlgorithmModes() {
    }

    public enum DigestBasedMode {
        ;
        public final CipherAlgorithm baseAlgorithm;

        DigestBasedMode(CipherAlgorithm baseAlgorithm) {
            this.baseAlgorithm = baseAlgorithm;
        }
    }

    public enum CipherBasedMode {
        ;
        public final CipherAlgorithm baseAlgorithm;

        CipherBasedMode(CipherAlgorithm baseAlgorithm) {
            this.baseAlgorithm = baseAlgorithm;
        }
    }
}
