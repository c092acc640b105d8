/*
 * Turns a string of hex digit pairs into bytes, two characters per byte; decodeHex is the same
 * conversion under a second name.
 */
package app.codec;

/** Hex text of test vectors to bytes. */
public final class HashUtils {
    private HashUtils() {
    }

    public static byte[] fromHex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16), lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not a hex digit at " + 2 * i);
            }
            // High nibble first: for "3f", hi is 3 and lo 15, giving 0x3F; Character.digit takes
            // either letter case.
            out[i] = (byte) (hi << 4 | lo);
        }
        return out;
    }

    public static byte[] decodeHex(String hex) {
        return fromHex(hex);
    }
}
