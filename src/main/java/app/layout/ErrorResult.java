package app.layout;

/** The result of a field that could not be worked out: the error message is printed as the field's result. */
public class ErrorResult extends UpdateResult {
    public String message;

    public ErrorResult(AlignmentHandlerBase field, String message) {
        super(field);
        this.message = message;
    }

    @Override
    public void execute() {
        new PrintAction(handler, message).execute();
    }
}
