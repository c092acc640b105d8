package app.codec;

/** Guards the random generators: a reported failure does not return normally. */
public final class DrbgGuard {
    private DrbgGuard() {
    }

    private static volatile String errorMessage;

    /** Enters the error state for good; every later check throws OperationError with the message. */
    public static void enterErrorState(String message) {
        errorMessage = message;
        throw new OperationError(message);
    }

    public static boolean isInErrorState() {
        return errorMessage != null;
    }

    public static String getStatusMessage() {
        return isInErrorState() ? errorMessage : "OK";
    }

    public static void checkReady() {
        if (isInErrorState()) {
            throw new OperationError(errorMessage);
        }
    }

    public static void reportFailure(String message) {
        throw new IllegalStateException(message);
    }
}
