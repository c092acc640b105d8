package app.layout;

/**
 * A CSS token: its text and its type (0 identifier, 1 at-keyword, 5 URL, 10 and 11 the curly
 * brackets, 14 string, 15 colon, 16 semicolon, 17 comma, 18 whitespace, 22 !important, 37 end).
 */
public class Token {
    public int type;
    private final String text;

    public Token(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return text;
    }
}
