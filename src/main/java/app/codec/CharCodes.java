package app.codec;

/**
 * Writes a character's code as WordML keeps it (w:sym's w:char, RunWriter): the four hex digits of a short hex number.
 */
public final class CharCodes {
    private CharCodes() {
    }

    public static String charValue(char c) {
        return String.format("%04X", (int) c);
    }
}
