/*
 * Turns each char into one byte by keeping its low 8 bits, then replaces three particular byte
 * values with '?'. The output always has the same length as the input.
 */
package app.codec;

public final class SafeByteEncoder implements EncoderFallback {
    public SafeByteEncoder(Windows1252CodePage windows1252CodePage) {
    }

    public final byte[] encode(CharsetEncoderFallback fallbackEncoder, char[] chars) {
        int length = chars.length;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // The narrowing cast drops the high byte, so 0x0141 becomes 0x41.
            byte b = (byte) chars[i];
            // these byte values are replaced with '?'
            if (b == -128 || b == -114 || b == -98) {
                b = 63;
            }
            bytes[i] = b;
        }
        return bytes;
    }
}
