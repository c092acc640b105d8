package app.layout;

/**
 * A field node that may carry a delimiter switch; DelimiterNode implements it (its \d switch).
 */
public interface DelimitedField {
    /** Whether the field gives a delimiter. */
    boolean hasDelimiter();
}
