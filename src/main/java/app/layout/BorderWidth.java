package app.layout;

/**
 * A length that is either a literal value or, when isReference is set, the index of a value
 * defined elsewhere (written with a leading '@').
 */
public final class BorderWidth {
    public final int value;
    public final boolean isReference;

    public BorderWidth(int value, boolean isReference) {
        this.value = value;
        this.isReference = isReference;
    }

    public BorderWidth(int value) {
        this(value, false);
    }
}
