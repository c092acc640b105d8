package app.layout;

/** The type 37 token read past the last token. */
public final class EofToken extends Token {
    public EofToken() {
        super("", 37);
    }
}
