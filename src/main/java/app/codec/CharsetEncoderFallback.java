/*
 * Wraps a JDK CharsetEncoder so that each unmappable run is replaced by bytes from an
 * EncoderFallback rather than by the fixed replacement. encodeLoop drives the inner encoder, and
 * implFlush and implReset pass the end-of-input and reset steps on to it.
 */
package app.codec;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * Encodes with the given encoder and puts the fallback's bytes in place of each run of characters
 * the encoder cannot map.
 */
public final class CharsetEncoderFallback extends CharsetEncoder {
    public final CharsetEncoder encoder;
    public final EncoderFallback fallback;

    public CharsetEncoderFallback(CharsetEncoder encoder, EncoderFallback fallback) {
        super(encoder.charset(), encoder.averageBytesPerChar(), encoder.maxBytesPerChar(), encoder.replacement());
        // REPORT makes the inner encoder stop at each bad run and return it as a result; without
        // it, encodeLoop would never see an unmappable run.
        this.encoder = encoder.onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
        this.fallback = fallback;
    }

    protected CoderResult encodeLoop(CharBuffer in, ByteBuffer out) {
        while (true) {
            CoderResult result = encoder.encode(in, out, false);
            if (!result.isUnmappable()) return result;
            char[] chars = new char[result.length()];
            in.get(chars);
            byte[] bytes = fallback.encode(this, chars);
            // When the replacement does not fit, the run goes back into the input so the next call
            // re-reads it: 2 bytes left and a 3-byte fallback give OVERFLOW.
            if (out.remaining() < bytes.length) {
                in.position(in.position() - chars.length);
                return CoderResult.OVERFLOW;
            }
            out.put(bytes);
        }
    }

    protected CoderResult implFlush(ByteBuffer out) {
        // The empty final call lets the inner encoder finish its input; on overflow the caller
        // retries before flush runs.
        CoderResult result = encoder.encode(CharBuffer.allocate(0), out, true);
        return result.isOverflow() ? result : encoder.flush(out);
    }

    protected void implReset() {
        encoder.reset();
    }
}
