package app.codec;

/** A block cipher in an authenticated mode (such as GCM) that takes associated data. */
public interface AeadBlockCipher {
    void init(boolean forEncryption, KeyAgreement params);

    BlockCipherEngine getUnderlyingCipher();

    void processAadByte(byte in);

    void processAadBytes(byte[] in, int inOff, int len);

    /** Finishes the operation and writes the remaining output and the tag at outOff. */
    int doFinal(byte[] out, int outOff) throws StyledBlock;
}
