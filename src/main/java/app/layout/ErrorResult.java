package app.layout;

/** The result of a field that could not be worked out: its text is the error message, it covers no range. */
public class ErrorResult extends FieldResult {
    public ErrorResult(AlignmentHandlerBase field, String message) {
        super(field, message, null, null, null);
    }
}
