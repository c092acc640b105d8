package app.codec;

/** A block cipher engine: one block at a time, its size told by getDigestSize(). */
public interface BlockEngine {
    void init(boolean forEncryption, KeyParams params);

    int getDigestSize();

    int processBlock(byte[] in, int inOff, byte[] out, int outOff);
}
