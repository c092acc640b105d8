/*
 * Each call returns a new coder from the charset, so callers never share one coder's state with
 * another.
 */
package app.codec;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

/**
 * Makes fresh coders for a charset.
 */
public final class CodecFactory {
    public static CharsetDecoder createDecoder(Charset charset) {
        return charset.newDecoder();
    }

    public static CharsetEncoder createEncoder(Charset charset) {
        return charset.newEncoder();
    }
}
