package app.layout;

/** A CSS token whose text stands for another value, such as a quoted string and its content. */
public final class StringToken extends Token {
    public final String value;

    public StringToken(String text, String value, int type) {
        super(text, type);
        this.value = value;
    }
}
