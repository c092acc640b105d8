package app.layout;

/** The value a filter comparison tests against: a number (NumericSpec) or a word (TextSpec). */
public abstract class ValueSpec {
}
