package app.layout;

/**
 * One message of the document logger: the area flags it belongs to (or the severity), a type or
 * depth code and the text.
 */
public final class LogEntry {
    public final int source;
    public final int type;
    public final String message;

    public LogEntry(int source, int type, String message) {
        this.source = source;
        this.type = type;
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
