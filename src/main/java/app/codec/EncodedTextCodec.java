package app.codec;

/** The TextCodec of a code page other than the symbol one (2): text goes through its CodePageEncoding. */
public final class EncodedTextCodec extends TextCodec {
    public final CodePageEncoding encoding;

    public EncodedTextCodec(CodePageEncoding encoding) {
        this.encoding = encoding;
    }

    /** The number of bytes the code point takes in this code page (1, or 2 for a double-byte one). */
    @Override
    public int encodedLength(int value) {
        return this.encoding.encode(new String(Character.toChars(value))).length;
    }

    @Override
    public String decodeBytes(byte[] bytes) {
        return this.encoding.decodeString(bytes, 0, bytes.length);
    }

    /** A fixed-size, NUL-terminated field (a font face name): the text before the first 0 byte. */
    @Override
    public String decodeString(byte[] bytes) {
        int length = 0;
        while (length < bytes.length && bytes[length] != 0) {
            length++;
        }
        return this.encoding.decodeString(bytes, 0, length);
    }
}
