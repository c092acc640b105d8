package app.layout;

/** Formats a field's number by a format picture, as the document's fields are shown. */
public interface FieldResolver2 {
    String resolve(double value, String format);
}
