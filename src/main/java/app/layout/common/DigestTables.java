package app.layout.common;

/** Tables of the MD5 digest: TABLE is its padding block, 0x80 and then zeros up to 64 bytes. */
public final class DigestTables {
    public static final byte[] TABLE = new byte[64];

    static {
        TABLE[0] = (byte) 0x80;
    }
}
