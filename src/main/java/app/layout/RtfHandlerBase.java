package app.layout;

/**
 * A handler of one RTF destination: the reader hands it each control word (handleControl), each piece of
 * text (handleDestination), the start of its group (resetDestination) and the end (finishDestination).
 * A handler overrides what it reads; what it does not override it ignores.
 */
public abstract class RtfHandlerBase {
    public ParseContext context;

    public RtfHandlerBase(ParseContext context) {
        this.context = context;
    }

    public void handleControl(RtfControlToken token) {
        handleUnknownKeyword(token);
    }

    public void handleDestination(RtfControlToken token) {
    }

    public void resetDestination(RtfControlToken token) {
    }

    public void finishDestination() {
    }

    /** A control word the handler does not know. */
    public void handleUnknownKeyword(RtfControlToken token) {
    }
}
