package app.codec;

/** A delimiter of one character, such as ':' or the escaping '\\'. */
public final class CharDelimiter extends Delimiter {
    public final char value;

    public CharDelimiter(char value) {
        this.value = value;
    }

    public static CharDelimiter of(char value) {
        return new CharDelimiter(value);
    }
}
