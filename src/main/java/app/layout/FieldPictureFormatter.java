package app.layout;

/** Formats a field's number or date by a format picture, as the document's fields are shown; null leaves it to the built-in formatting. */
public interface FieldPictureFormatter {
    String resolve(double value, String format);

    String resolve(app.codec.JsonFormattable date, String format, int calendarType);
}
