package app.codec;

/** The base of a cipher spec: the algorithm (name, mode and padding) it stands for. */
public abstract class AbstractCipher implements Entry, AlgorithmDescriptor {
    public final CipherAlgorithm algorithm;

    public AbstractCipher(CipherAlgorithm algorithm) {
        this.algorithm = algorithm;
    }
}
