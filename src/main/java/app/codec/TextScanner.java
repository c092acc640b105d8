package app.codec;

/**
 * The text of a date being parsed and the position reached in it: currentChar is the character at
 * pos (0 once pos reaches end). DateFormatter.matchSymbol reads one word here and advances past it.
 */
public final class TextScanner {
    /** What a matched word is: its kind flags and the number it stands for (month, weekday ...). */
    public static final class Result {
        public int kind;
        public int value;
    }

    public String text;
    public int pos;
    public int end;
    public char currentChar;

    public TextScanner(String text) {
        this.text = text;
        this.end = text.length();
        this.pos = 0;
        this.currentChar = this.end > 0 ? text.charAt(0) : 0;
    }

    /** Moves count characters on. */
    public void advance(int count) {
        this.pos += count;
        this.currentChar = this.pos < this.end ? this.text.charAt(this.pos) : 0;
    }
}
