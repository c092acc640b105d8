package app.layout;

/**
 * A plain text value (kind 6, the kind DeclarationBlock.getIdent reads): an identifier or a
 * title. A value may be built on a base value, which it keeps; normalize gives the value with
 * surrounding white space trimmed.
 */
public class TextValue extends CssValue {
    public final TextValue base;
    public final String text;

    public TextValue(String text) {
        this(null, text);
    }

    public TextValue(TextValue base, String text) {
        super(6, text);
        this.base = base;
        this.text = text;
    }

    public final String getValue() {
        return text;
    }

    public final TextValue normalize() {
        String trimmed = text == null ? null : text.trim();
        return trimmed == text ? this : new TextValue(base, trimmed);
    }

    @Override
    public void appendTo(StringBuilder sb) {
        sb.append(text);
    }
}
