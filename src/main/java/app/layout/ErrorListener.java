/*
 * Forwards codec warnings to a DocumentLogger, mapping each warning's level and category numbers
 * onto the logger's level and type codes. With no logger, every warning is dropped, and
 * warningFormat also skips the formatting.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.codec.WarningCallback;

public final class ErrorListener implements WarningCallback {
    public DocumentLogger target;

    public ErrorListener(DocumentLogger log) { this.target = log; }

    @Override
    public final void warning(int level, int category, String message) {
        if (this.target == null) return;
        // Unknown levels keep 65536, the same code that level 2 gets.
        int logLevel = 65536;
        switch (level) {
            case 0: logLevel = 1; break;
            case 1: logLevel = 0x100; break;
            case 2: logLevel = 65536; break;
            case 3: logLevel = 0x20000; break;
            case 4: logLevel = 0x1000000; break;
        }
        int logType;
        // Categories without a case map to type 0. For example, warning(3, 11, "x") logs
        // LogEntry(0x20000, 19, "x").
        switch (category) {
            case 1: logType = 4; break;
            case 2: logType = 2; break;
            case 3: logType = 5; break;
            case 4: logType = 6; break;
            case 5: logType = 7; break;
            case 6: logType = 8; break;
            case 11: logType = 19; break;
            case 12: logType = 21; break;
            default: logType = 0; break;
        }
        this.target.log(new LogEntry(logLevel, logType, message));
    }

    @Override
    public final void warningFormat(int level, int category, String format, Object arg) {
        if (this.target == null) return;
        String msg = MessageFormatter.format(format, arg);
        this.warning(level, category, msg);
    }
}
