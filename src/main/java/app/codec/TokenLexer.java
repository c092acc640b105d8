package app.codec;

/** Reads a text one character at a time; -1 marks the end. */
public final class TokenLexer {
    public final String text;
    public int position;

    public TokenLexer(String text) {
        this.text = text;
    }

    /** The next character, without moving past it. */
    public int peek() {
        return position < text.length() ? text.charAt(position) : -1;
    }

    public int read() {
        int c = peek();
        if (c != -1) {
            position++;
        }
        return c;
    }
}
