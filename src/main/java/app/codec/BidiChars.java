package app.codec;

/** Characters that make BidiResolver cut a text into runs of different levels. */
public final class BidiChars {
    private BidiChars() {
    }

    /** A right-to-left letter (R, AL), an Arabic number (AN) or an explicit bidi control. */
    public static boolean isBidiChar(char c) {
        int type = BidiClass.typeOf(c);
        return type == 1 || type == 2 || type == 6 || BitArrays.isBidiControl(c);
    }

    /** Whether the text holds a bidi character (false for null). */
    public static boolean hasBidiChars(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (isBidiChar(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
