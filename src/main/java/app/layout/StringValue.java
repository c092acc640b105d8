package app.layout;

/** A CSS string value (kind 1), such as a quoted font name: "Times New Roman". */
public final class StringValue extends CssValue {
    public final String value;

    public StringValue(String value) {
        super(1, value);
        this.value = value;
    }

    /** Writes the string in double quotes, with '"' and '\' escaped by a backslash. */
    @Override
    public final void appendTo(StringBuilder builder) {
        builder.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') builder.append('\\');
            builder.append(c);
        }
        builder.append('"');
    }
}
