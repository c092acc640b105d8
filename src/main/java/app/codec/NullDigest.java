package app.codec;

import java.io.ByteArrayOutputStream;

/**
 * A digest that hashes nothing: it keeps the bytes it is given and hands them out as they are, for a
 * signer whose parameters name no hash (the message is signed as it comes).
 */
public final class NullDigest implements Digest {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    @Override
    public String getAlgorithmName() {
        return "NULL";
    }

    /** The "hash" is the input itself, so its length is the number of bytes taken in so far. */
    @Override
    public int getDigestLength() {
        return buffer.size();
    }

    @Override
    public void update(byte in) {
        buffer.write(in);
    }

    @Override
    public void update(byte[] in, int inOff, int len) {
        buffer.write(in, inOff, len);
    }

    /** Writes the bytes taken in at outOff and starts over; the number of bytes written. */
    @Override
    public int engineUpdate(byte[] out, int outOff) {
        byte[] data = buffer.toByteArray();
        System.arraycopy(data, 0, out, outOff, data.length);
        reset();
        return data.length;
    }

    @Override
    public void reset() {
        buffer.reset();
    }

    @Override
    public Digest copy() {
        NullDigest copy = new NullDigest();
        copy.restoreState(this);
        return copy;
    }

    @Override
    public void restoreState(Digest other) {
        byte[] data = ((NullDigest) other).buffer.toByteArray();
        buffer.reset();
        buffer.write(data, 0, data.length);
    }
}
