package app.codec;

/**
 * A message digest: bytes go in through update, engineUpdate writes the hash at an offset and
 * resets, copy and restoreState carry the running state between instances.
 */
public interface Digest {
    String getAlgorithmName();

    int getDigestLength();

    void update(byte in);

    void update(byte[] in, int inOff, int len);

    int engineUpdate(byte[] out, int outOff);

    void reset();

    Digest copy();

    void restoreState(Digest digest);
}
