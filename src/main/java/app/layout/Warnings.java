// Missing class used by HyphenatedLineWrapper (Warnings.create(message, null) passed to LayoutCallbacks.WarningListener.onWarning), written from that caller.
package app.layout;

/** A layout warning: its message and the object it concerns (null where none). */
public final class Warnings {
    private final String message;
    private final Object source;

    private Warnings(String message, Object source) {
        this.message = message;
        this.source = source;
    }

    public static Warnings create(String message, Object source) {
        return new Warnings(message, source);
    }

    public String getMessage() { return message; }

    public Object getSource() { return source; }
}
