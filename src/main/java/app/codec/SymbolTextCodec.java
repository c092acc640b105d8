package app.codec;

/**
 * The TextCodec of the symbol code page (2): each byte is one character of a symbol font, read as
 * U+F000 plus the byte (0x41 reads U+F041), where symbol fonts keep their glyphs. A font face name
 * is plain text and reads through code page 1252.
 */
public final class SymbolTextCodec extends TextCodec {
    @Override
    public int encodedLength(int value) {
        return 1;
    }

    @Override
    public String decodeBytes(byte[] bytes) {
        char[] chars = new char[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            chars[i] = (char) (0xF000 | (bytes[i] & 0xFF));
        }
        return new String(chars);
    }

    @Override
    public String decodeString(byte[] bytes) {
        return new EncodedTextCodec(CodePageEncoding.forCodePage(1252)).decodeString(bytes);
    }
}
