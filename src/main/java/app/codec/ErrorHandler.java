package app.codec;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Reports an error that the caller carries on after. */
public final class ErrorHandler {
    private ErrorHandler() {
    }

    public static void handle(Exception e) {
        Logger.getLogger("app.codec").log(Level.WARNING, e.toString(), e);
    }
}
