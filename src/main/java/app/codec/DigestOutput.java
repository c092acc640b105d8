package app.codec;

/** A stream that takes the data a digest or verifier is computed over. */
public abstract class DigestOutput extends java.io.OutputStream {
}
