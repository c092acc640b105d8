package app.layout;

/**
 * What a single line of text is formatted with (TextLineBuilder.appendLine gives each chunk it makes these
 * run properties; FieldResultField hands a form field's source in as one).
 */
public interface FormatOptions {
    TextFormat getProps();
}
