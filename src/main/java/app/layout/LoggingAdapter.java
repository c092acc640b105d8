package app.layout;

import app.codec.MessageFormatter;
import app.codec.Palette;

/** Hands a renderer's log messages on to a document's logger; with no logger they are dropped. */
public final class LoggingAdapter implements Palette {
    public final DocumentLogger logger;

    public LoggingAdapter(DocumentLogger logger) {
        this.logger = logger;
    }

    @Override
    public void log(int lvl, int context, String msg) {
        if (logger != null) {
            logger.log(new LogEntry(lvl, context, msg));
        }
    }

    @Override
    public void logWith(int lvl, int context, String msg, Object object) {
        if (logger != null) {
            log(lvl, context, MessageFormatter.format(msg, object));
        }
    }
}
