package app.codec;

import java.security.SecureRandom;

/**
 * A 128-bit globally unique id. The byte form keeps the first three groups little-endian, as ids are stored in
 * Office files; the text form is "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx" in lower case.
 */
public class Formattable {
    public static final Formattable EMPTY = new Formattable(new byte[16]);
    public static final Formattable DEFAULT = EMPTY;
    private static final SecureRandom RANDOM = new SecureRandom();
    private final byte[] bytes;

    public Formattable(byte[] b) {
        if (b.length != 16) throw new IllegalArgumentException("Byte array for GUID must be exactly 16 bytes long.");
        bytes = b.clone();
    }

    /** From the text form, with or without braces. */
    public Formattable(String s) {
        String hex = s.replace("{", "").replace("}", "").replace("-", "").trim();
        if (hex.length() != 32) throw new IllegalArgumentException("Guid should contain 32 digits with 4 dashes (xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx).");
        byte[] be = new byte[16];
        for (int i = 0; i < 16; i++) be[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        bytes = swap(be);
    }

    /** Big-endian order to the stored order (and back). */
    private static byte[] swap(byte[] b) {
        byte[] r = b.clone();
        r[0] = b[3]; r[1] = b[2]; r[2] = b[1]; r[3] = b[0];
        r[4] = b[5]; r[5] = b[4];
        r[6] = b[7]; r[7] = b[6];
        return r;
    }

    /** A new random (version 4) id. */
    public static Formattable nextId() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        b[6] = (byte) ((b[6] & 0x0F) | 0x40);
        b[8] = (byte) ((b[8] & 0x3F) | 0x80);
        return new Formattable(swap(b));
    }

    public static boolean areEqual(Formattable a, Formattable b) { return java.util.Objects.equals(a, b); }
    public static boolean sameValue(Formattable a, Formattable b) { return java.util.Objects.equals(a, b); }

    @Override
    public boolean equals(Object o) { return o instanceof Formattable && java.util.Arrays.equals(bytes, ((Formattable) o).bytes); }

    @Override
    public int hashCode() { return java.util.Arrays.hashCode(bytes); }

    @Override
    public String toString() {
        byte[] b = swap(bytes);
        StringBuilder sb = new StringBuilder(36);
        for (int i = 0; i < 16; i++) {
            if (i == 4 || i == 6 || i == 8 || i == 10) sb.append('-');
            sb.append(String.format("%02x", b[i] & 0xFF));
        }
        return sb.toString();
    }

    /** The 16 bytes in stored order. */
    public byte[] toByteArray() { return bytes.clone(); }
}
