/*
 * Base for code-page text codecs. forCodePage returns a symbol codec for page 2; otherwise it
 * returns an encoding codec for whatever page mapCodePage yields when given 1252.
 */
package app.codec;

public abstract class TextCodec {
    public static TextCodec forCodePage(int codePage) {
        if (codePage == 2) {
            return new SymbolTextCodec();
        } else {
            codePage = CodePages.mapCodePage(codePage, 1252);
            return new EncodedTextCodec(CodePageEncoding.forCodePage(codePage));
        }
    }

    public abstract int encodedLength(int value);

    public abstract String decodeBytes(byte[] bytes);

    public abstract String decodeString(byte[] bytes);
}
