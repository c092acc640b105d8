package app.codec;

/**
 * Gives the bytes for characters the encoder's charset cannot map.
 */
public interface EncoderFallback {
    byte[] encode(CharsetEncoderFallback encoder, char[] chars);
}
