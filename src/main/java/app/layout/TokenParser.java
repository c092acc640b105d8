package app.layout;

/**
 * Reads one kind of CSS token: the token type it gives and the pattern its text matches. A
 * subclass turns the text at a position into its token, or null when the text there is not one.
 */
public abstract class TokenParser {
    public final int tokenType;
    public final String pattern;

    protected TokenParser(int tokenType, String pattern) {
        this.tokenType = tokenType;
        this.pattern = pattern;
    }

    public abstract Token parseQuoted(String input, int start);
}
