/*
 * Logs messages through the owning document's logger and tags each with the subclass's depth;
 * reports are dropped when no logger is set.
 */
package app.layout;

public abstract class ChildRecorder {
    public DocumentModel owner;

    public ChildRecorder(DocumentModel parent) {
        owner = parent;
    }

    public abstract int depth();
    
    public final void report(int severity, String message) {
        DocumentLogger logger = owner.logger;
        if (logger != null) {
            logger.log(new LogEntry(severity, depth(), message));
        }
    }
}
