package app.codec;

/** A stream that takes the data a digest or verifier is computed over. */
public abstract class DigestOutput extends java.io.OutputStream {
    /** Takes len bytes of in from off, as write does. */
    public void update(byte[] in, int off, int len) throws java.io.IOException {
        write(in, off, len);
    }
}
