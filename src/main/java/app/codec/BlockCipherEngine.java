package app.codec;

/** A block cipher, named by its algorithm. */
public interface BlockCipherEngine {
    String getAlgorithmName();
}
