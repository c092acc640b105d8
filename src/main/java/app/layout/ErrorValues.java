package app.layout;

/**
 * The error result (code 5) of a formula: an operand of the wrong kind or a failed evaluation.
 */
public final class ErrorValues extends AbstractValue {
    public static final int CODE = 5;
    private static final ErrorValues ERROR = new ErrorValues();

    private ErrorValues() {
    }

    public static AbstractValue error() {
        return ERROR;
    }

    @Override
    public int getCode() {
        return CODE;
    }
}
