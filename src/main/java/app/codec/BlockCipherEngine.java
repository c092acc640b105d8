package app.codec;

/** A block cipher, named by its algorithm. */
public interface BlockCipherEngine {
    String getAlgorithmName();

    /** Sets the engine up for one direction (true: encrypt) with its key and random source. */
    void init(boolean forEncryption, ParamsWithRandom params);

    /** Processes len bytes of in from off as one block; returns the output block. */
    byte[] processBlock(byte[] in, int off, int len);
}
