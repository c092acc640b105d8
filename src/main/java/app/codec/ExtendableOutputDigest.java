package app.codec;

/** A digest of any output length (an XOF): each squeezeBytes call continues the same output stream. */
public interface ExtendableOutputDigest {
    int squeezeBytes(byte[] out, int outOff, int length);
}
