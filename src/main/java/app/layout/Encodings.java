package app.layout;

import app.codec.CodePageEncoding;

/**
 * The text encodings the binary writers and readers share: wide text is UTF-16 little-endian, narrow
 * text is Windows-1252.
 */
public final class Encodings {
    public static final CodePageEncoding UNICODE = CodePageEncoding.getUnicode();
    public static final CodePageEncoding defaultEncoding = CodePageEncoding.getDefault();

    private Encodings() {
    }

    /** UTF-16, little-endian when asked, else big-endian. */
    public static CodePageEncoding unicode(boolean littleEndian) {
        return littleEndian ? UNICODE : CodePageEncoding.getBigEndianUnicode();
    }

    /** UTF-16 little-endian for wide text, Windows-1252 for narrow text. */
    public static CodePageEncoding get(boolean wide) {
        return wide ? UNICODE : CodePageEncoding.forCodePage(1252);
    }
}
