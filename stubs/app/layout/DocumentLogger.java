package app.layout;

/**
 * Stand-in for the engine type DocumentLogger: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class DocumentLogger {
    public final java.util.ArrayList<LogEntry> entries = new java.util.ArrayList<>();

    public void log(LogEntry entry) { entries.add(entry); }
}
