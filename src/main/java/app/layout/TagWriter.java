package app.layout;

/**
 * Writes RTF tokens: groups ({ and }), control words, and text. A control word is closed by a space
 * only when plain text follows it, so "\field{" and "\fldrslt text" come out as RTF expects.
 */
public class TagWriter {
    public final StringBuilder out = new StringBuilder();
    /** The last token written was a control word, so text needs a delimiting space first. */
    public boolean afterControl;
    /** A token state (afterControl) kept to come back to with restore, as ListLevelWriter does after a level. */
    public boolean savedState;

    public void beginGroup() {
        out.append('{');
        afterControl = false;
    }

    public void endGroup() {
        out.append('}');
        afterControl = false;
    }

    /** A control word with its backslash, e.g. "\\field" or "\\*\\fldinst". */
    public void writeControl(String word) {
        out.append(word);
        afterControl = true;
    }

    /** A control word with a number parameter, e.g. "\\margSz" and 2 give "\\margSz2". */
    public void writeControlInt(String word, int value) {
        out.append(word).append(value);
        afterControl = true;
    }

    /** A group holding a control word and its text value, written in the given mode (see writeLiteral), e.g. "{\\mgrow on}". */
    public void writeTag(String word, String value, int mode) {
        beginGroup();
        writeControl(word);
        writeLiteral(value, mode);
        endGroup();
    }

    /** A toggle control word: on gives e.g. "\\b", off "\\b0". */
    public void writeTag(String word, boolean on) {
        if (on) writeControl(word);
        else writeControlInt(word, 0);
    }

    /** A control word followed by its value text, e.g. "\\objw" and "1440" give "\\objw1440". */
    public void writeKeywordValue(String word, String value) {
        out.append(word).append(value);
        afterControl = true;
    }

    /** A control word with a number parameter, left out when the value is the default unless always is set. */
    public void writeIntAttr(String word, int value, int defaultValue, boolean always) {
        if (always || value != defaultValue) writeControlInt(word, value);
    }

    /**
     * Text written as it is, with no escaping. Text ending in a control word (FontAttributeWriter.writeToggle writes
     * "\\ltrch" so) leaves afterControl set, so plain text after it gets its delimiting space.
     */
    public void writeRaw(String text) {
        out.append(text);
        afterControl = text.matches("(?s).*\\\\[a-zA-Z]+-?[0-9]*");
    }

    /** Ends the control word just written with its delimiting space. */
    public void writeDelimiter() {
        out.append(' ');
        afterControl = false;
    }

    /** Binary data as two lower-case hex digits a byte. */
    public void writeHexBytes(byte[] data) {
        if (afterControl) out.append(' ');
        afterControl = false;
        for (byte b : data) {
            out.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
    }

    /** A 32-bit value as hex data, least significant byte first. */
    public void writeHexInt(int value) {
        writeHexBytes(new byte[] {(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)});
    }

    /**
     * The text; \ { } are escaped, characters past 127 go as \\uN?. Mode 1 is a list level's text
     * (\\leveltext, \\levelnumbers): its characters below 32 (the length prefix, the level placeholders
     * and their positions) go as \\'hh hex escapes; mode 0 writes them as they are.
     */
    public void writeLiteral(String text, int mode) {
        if (text.isEmpty()) return;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (mode == 1 && c < 32) {
                out.append("\\'").append(Character.forDigit(c >> 4, 16)).append(Character.forDigit(c & 0xF, 16));
                afterControl = false;
                continue;
            }
            if (afterControl) out.append(' ');
            afterControl = false;
            if (c == '\\' || c == '{' || c == '}') out.append('\\').append(c);
            else if (c > 127) out.append("\\u").append((int) (short) c).append('?');
            else out.append(c);
        }
    }

    /** One character of a list level's text (see writeLiteral, mode 1). */
    public void writeChar(char c) {
        writeLiteral(String.valueOf(c), 1);
    }

    /** Ends a list level's text: \leveltext and \levelnumbers end with ";". */
    public void endText() {
        out.append(';');
        afterControl = false;
    }

    /** Goes back to a kept token state (see savedState). */
    public void restore(boolean state) {
        afterControl = state;
    }

    @Override
    public String toString() {
        return out.toString();
    }
}
