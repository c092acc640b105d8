package app.codec;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs a caught error that the caller recovers from.
 */
public final class ErrorLog {
    static final Logger LOG = Logger.getLogger("app.codec");

    public static void log(Throwable error) {
        LOG.log(Level.WARNING, String.valueOf(error.getMessage()), error);
    }

    public static void logException(Throwable error) {
        log(error);
    }
}
