package app.codec;

public final class TextBytes {
    /** One char per byte, taken as an unsigned value (the ASN.1 8-bit string types). */
    public static String decode(byte[] bytes) {
        char[] chars = new char[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            chars[i] = (char) (bytes[i] & 0xff);
        }
        return new String(chars);
    }
}
