package app.codec;

/**
 * A CMap program written into a PDF stream. A ToUnicode CMap maps character codes to Unicode text, given as
 * UTF-16BE hex.
 */
public abstract class CMapBase {
    public final boolean toUnicode;

    protected CMapBase(boolean toUnicode) {
        this.toUnicode = toUnicode;
    }

    public abstract void write(PdfWriter w);

    /** UTF-16BE hex of a code point, 4 digits a unit: 0x41 gives "0041", 0x1F600 gives "D83DDE00". */
    public static String toUnicodeHex(int codePoint) {
        StringBuilder sb = new StringBuilder();
        for (char c : Character.toChars(codePoint)) {
            sb.append(String.format("%04X", (int) c));
        }
        return sb.toString();
    }
}
