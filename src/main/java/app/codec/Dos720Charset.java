/*
 * Supplies one extra Charset through the CharsetProvider mechanism: charsetForName and charsets
 * hand out the single shared DOS720 instance. Its decoder and encoder map one byte to one char.
 * Bytes below 0x80 keep their value, higher bytes index HIGH at b - 128, and encoding looks a char
 * up by its position in HIGH.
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
 * Provides DOS-720 (Arabic), which the platform lacks: a single-byte code page, ASCII below 0x80
 * and the table below for 0x80 to 0xFF.
 */
public final class Dos720Charset extends CharsetProvider {
    /**
     * Holds exactly 128 chars, one for each byte from 0x80 to 0xFF in byte order; decoding and
     * encoding both rely on that length and order.
     */
    static final String HIGH = ""
            + "\u0080\u0081\u00E9\u00E2\u0084\u00E0\u0086\u00E7\u00EA\u00EB\u00E8\u00EF\u00EE\u008D\u008E\u008F"
            + "\u0090\u0651\u0652\u00F4\u00A4\u0640\u00FB\u00F9\u0621\u0622\u0623\u0624\u00A3\u0625\u0626\u0627"
            + "\u0628\u0629\u062A\u062B\u062C\u062D\u062E\u062F\u0630\u0631\u0632\u0633\u0634\u0635\u00AB\u00BB"
            + "\u2591\u2592\u2593\u2502\u2524\u2561\u2562\u2556\u2555\u2563\u2551\u2557\u255D\u255C\u255B\u2510"
            + "\u2514\u2534\u252C\u251C\u2500\u253C\u255E\u255F\u255A\u2554\u2569\u2566\u2560\u2550\u256C\u2567"
            + "\u2568\u2564\u2565\u2559\u2558\u2552\u2553\u256B\u256A\u2518\u250C\u2588\u2584\u258C\u2590\u2580"
            + "\u0636\u0637\u0638\u0639\u063A\u0641\u00B5\u0642\u0643\u0644\u0645\u0646\u0647\u0648\u0649\u064A"
            + "\u2261\u064B\u064C\u064D\u064E\u064F\u0650\u2248\u00B0\u2219\u00B7\u221A\u207F\u00B2\u25A0\u00A0";
    static final Charset DOS720 = new Dos720();

    public Charset charsetForName(String name) {
        // Matches the canonical name ignoring case, or either alias after lowercasing; any other
        // name gives null.
        return DOS720.name().equalsIgnoreCase(name) || DOS720.aliases().contains(name.toLowerCase()) ? DOS720 : null;
    }

    public Iterator<Charset> charsets() {
        return Collections.singletonList(DOS720).iterator();
    }

    static final class Dos720 extends Charset {
        Dos720() {
            super("DOS-720", new String[] { "dos-720", "cp720" });
        }

        public boolean contains(Charset cs) {
            return cs == this;
        }

        public CharsetDecoder newDecoder() {
            return new CharsetDecoder(this, 1f, 1f) {
                protected CoderResult decodeLoop(ByteBuffer in, CharBuffer out) {
                    while (in.hasRemaining()) {
                        // Checks for room before taking a byte, so on OVERFLOW the unread byte
                        // stays in the input for the next call.
                        if (!out.hasRemaining()) return CoderResult.OVERFLOW;
                        int b = in.get() & 0xFF;
                        out.put(b < 128 ? (char) b : HIGH.charAt(b - 128));
                    }
                    return CoderResult.UNDERFLOW;
                }
            };
        }

        public CharsetEncoder newEncoder() {
            return new CharsetEncoder(this, 1f, 1f) {
                public boolean canEncode(char c) {
                    return c < 128 || HIGH.indexOf(c) >= 0;
                }

                protected CoderResult encodeLoop(CharBuffer in, ByteBuffer out) {
                    while (in.hasRemaining()) {
                        // Peeks without advancing; the char is consumed only after its byte is
                        // written, so OVERFLOW or an unmappable result leaves it in place.
                        char c = in.get(in.position());
                        int i = c < 128 ? c : HIGH.indexOf(c) + 128;
                        // indexOf gives -1 for a char missing from HIGH, which makes i equal 127;
                        // only that case is caught here. Example: a char found at index 5 encodes
                        // as 133 (0x85).
                        if (i < 128 && c >= 128) return CoderResult.unmappableForLength(1);
                        if (!out.hasRemaining()) return CoderResult.OVERFLOW;
                        out.put((byte) i);
                        in.get();
                    }
                    return CoderResult.UNDERFLOW;
                }
            };
        }
    }
}
