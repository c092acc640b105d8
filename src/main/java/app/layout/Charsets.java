// Stand-in: tells whether an RTF control's parameter is a valid character set / language value (RtfDocumentControls keeps the previous language otherwise); no table here (neutral result: false).
package app.layout;

public final class Charsets {
    private Charsets() {
    }

    public static boolean isValidCharset(int value) {
        return false;
    }
}
