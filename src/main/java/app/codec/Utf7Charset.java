/*
 * Offers one charset, UTF-7, through the CharsetProvider service; charsetForName and charsets both
 * hand out the single Utf7 instance. Its decoder and encoder each keep a bit accumulator and a
 * shifted flag in fields, so a base64 run may span calls. Both loops read the next byte or char
 * without consuming it before deciding, so a returned OVERFLOW leaves it for the next call.
 */
package app.codec;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.spi.CharsetProvider;
import java.util.Collections;
import java.util.Iterator;

/**
 * Provides UTF-7 (RFC 2152), which the platform lacks. Letters, digits, the characters '(),-./:?
 * and white space go through as they are, "+-" stands for '+', and every other character goes in
 * a "+...-" run of modified base64 over its UTF-16 units.
 */
public final class Utf7Charset extends CharsetProvider {
    static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    static final Charset UTF7 = new Utf7();

    public Charset charsetForName(String name) {
        // Matches the canonical name in any case, or an alias after lowercasing the requested
        // name; any other name gives null.
        return UTF7.name().equalsIgnoreCase(name) || UTF7.aliases().contains(name.toLowerCase()) ? UTF7 : null;
    }

    public Iterator<Charset> charsets() {
        return Collections.singletonList(UTF7).iterator();
    }

    static boolean isDirect(char c) {
        // Only the encoder asks this; the decoder passes any ASCII byte outside a run through as
        // it is.
        return c < 128 && (Character.isLetterOrDigit(c) || "'(),-./:? \t\r\n".indexOf(c) >= 0);
    }

    static final class Utf7 extends Charset {
        Utf7() {
            super("UTF-7", new String[] { "utf-7", "unicode-1-1-utf-7" });
        }

        public boolean contains(Charset cs) {
            return cs == this;
        }

        public CharsetDecoder newDecoder() {
            return new Decoder(this);
        }

        public CharsetEncoder newEncoder() {
            return new Encoder(this);
        }
    }

    static final class Decoder extends CharsetDecoder {
        /**
         * justShifted means the '+' was just read with no base64 digit yet, so a '-' right after
         * it stands for a literal '+'.
         */
        boolean shifted, justShifted;
        int bits, bitCount;

        Decoder(Charset cs) {
            super(cs, 1f, 1f);
        }

        protected CoderResult decodeLoop(ByteBuffer in, CharBuffer out) {
            while (in.hasRemaining()) {
                int b = in.get(in.position()) & 0xFF;
                // Bytes of 128 and up are never valid UTF-7; the byte is reported malformed and
                // left unread.
                if (b >= 128) return CoderResult.malformedForLength(1);
                if (shifted) {
                    int v = BASE64.indexOf(b);
                    if (v >= 0) {
                        bits = (bits << 6) | v;
                        bitCount += 6;
                        // Six-bit digits build up until 16 bits are held; the top 16 become one
                        // char and the rest stay. Three digits give 18 bits: one char and 2 spare.
                        if (bitCount >= 16) {
                            if (!out.hasRemaining()) return CoderResult.OVERFLOW;
                            bitCount -= 16;
                            out.put((char) (bits >> bitCount));
                            bits &= (1 << bitCount) - 1;
                        }
                        justShifted = false;
                        in.get();
                        continue;
                    }
                    // A byte outside the alphabet ends the run and drops any leftover bits. A '-'
                    // doing so is consumed; any other byte falls through to the direct-text
                    // handling below.
                    shifted = false;
                    bits = bitCount = 0;
                    if (b == '-') {
                        if (justShifted) {
                            if (!out.hasRemaining()) return CoderResult.OVERFLOW;
                            out.put('+');
                        }
                        justShifted = false;
                        in.get();
                        continue;
                    }
                }
                if (b == '+') {
                    shifted = justShifted = true;
                    in.get();
                    continue;
                }
                if (!out.hasRemaining()) return CoderResult.OVERFLOW;
                out.put((char) b);
                in.get();
            }
            return CoderResult.UNDERFLOW;
        }

        protected void implReset() {
            shifted = justShifted = false;
            bits = bitCount = 0;
        }
    }

    static final class Encoder extends CharsetEncoder {
        boolean shifted;
        int bits, bitCount;

        Encoder(Charset cs) {
            super(cs, 3f, 5f);
        }

        /**
         * Every char is encodable, lone surrogates included, since each UTF-16 unit is
         * base64-encoded as it stands.
         */
        public boolean canEncode(char c) {
            return true;
        }

        protected CoderResult encodeLoop(CharBuffer in, ByteBuffer out) {
            while (in.hasRemaining()) {
                char c = in.get(in.position());
                if (isDirect(c) || c == '+') {
                    if (shifted) {
                        // Two bytes cover close's worst case: one padded digit and '-'.
                        if (out.remaining() < 2) return CoderResult.OVERFLOW;
                        close(out);
                    }
                    if (out.remaining() < (c == '+' ? 2 : 1)) return CoderResult.OVERFLOW;
                    out.put((byte) c);
                    if (c == '+') out.put((byte) '-');
                } else {
                    // Four bytes cover the worst case: the opening '+' plus three digits, from 16
                    // new bits and up to 4 leftover.
                    if (out.remaining() < 4) return CoderResult.OVERFLOW;
                    if (!shifted) {
                        out.put((byte) '+');
                        shifted = true;
                    }
                    // Example: 'é' (0xE9) alone gives "+AO" with 4 bits left; closing pads them to
                    // 'k', giving "+AOk-".
                    bits = (bits << 16) | c;
                    bitCount += 16;
                    while (bitCount >= 6) {
                        bitCount -= 6;
                        out.put((byte) BASE64.charAt((bits >> bitCount) & 63));
                    }
                    bits &= (1 << bitCount) - 1;
                }
                in.get();
            }
            return CoderResult.UNDERFLOW;
        }

        /** Ends a base64 run: the last bits padded with zeros, then '-'. */
        private void close(ByteBuffer out) {
            if (bitCount > 0) out.put((byte) BASE64.charAt((bits << (6 - bitCount)) & 63));
            out.put((byte) '-');
            shifted = false;
            bits = bitCount = 0;
        }

        protected CoderResult implFlush(ByteBuffer out) {
            // At the end of the input, an open run is closed so that its trailing bits and '-' are
            // written.
            if (!shifted) return CoderResult.UNDERFLOW;
            if (out.remaining() < 2) return CoderResult.OVERFLOW;
            close(out);
            return CoderResult.UNDERFLOW;
        }

        protected void implReset() {
            shifted = false;
            bits = bitCount = 0;
        }
    }
}
