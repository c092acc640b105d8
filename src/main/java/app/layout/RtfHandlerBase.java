package app.layout;

/**
 * A handler of one RTF destination: the reader hands it each control word (handleControl), each piece of
 * text (handleDestination), the start of each group it reads (resetDestination) and the end
 * (finishDestination), and the end of its own destination (flushPending); current is the destination of the
 * group being read. createHandler gives the handler of a nested destination, null when this one has none.
 * A handler overrides what it reads; what it does not override it ignores.
 */
public abstract class RtfHandlerBase {
    public ParseContext context;
    public RtfHandlerToken current;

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

    public void flushPending() {
    }

    public RtfHandlerBase createHandler(RtfHandlerToken token) {
        return null;
    }

    public RtfHandlerToken getCurrentToken() {
        return current;
    }

    /** A control word the handler does not know. */
    public void handleUnknownKeyword(RtfControlToken token) {
    }

    /** The state of the read the handler's text goes through (FieldDestinationHandler flushes its text buffer before it opens a field). */
    public final ParserState parserState = new ParserState();

    // Stand-in: committing what the read holds pending to the document before a field opens (FieldDestinationHandler) is the RTF document builder's, which no file shows; nothing is done.
    public void commitPending() {
    }

    /** The read's parser state: the text buffer. */
    public static final class ParserState {
        public final PendingText textBuffer = new PendingText();
    }

    /** Text read and not yet added to the document. */
    public static final class PendingText {
        // Stand-in: where the buffered text goes is the RTF document builder's, which no file shows; nothing is flushed.
        public void flush() {
        }
    }
}
