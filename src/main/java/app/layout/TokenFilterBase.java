package app.layout;

/**
 * A filter over the nodes of a range (the reader context) that a walk passes through. Used as it
 * is (TextTreeBuilder, SelectionWrapper) and through subclasses (EscapeAwareFilter).
 */
public class TokenFilterBase {
    public ReaderContext context;
    /** Whether line breaks are taken (SelectionWrapper passes false for the non-word characters 35 and 95). */
    public boolean includeNewLine;
    /** SelectionWrapper's third flag: false when the walker's first value is 7. */
    public boolean option;

    public TokenFilterBase(ReaderContext context, boolean includeNewLine) {
        this.context = context;
        this.includeNewLine = includeNewLine;
    }

    public TokenFilterBase(ReaderContext context, boolean includeNewLine, boolean option) {
        this(context, includeNewLine);
        this.option = option;
    }

    /** Scans the text on the delimiter from the break (EscapeAwareFilter passes its text on here). */
    // Stand-in: the base's scan no caller shows; it leaves the text as it is.
    public Token scanWithEscape(Token text, app.codec.Delimiter delimiter, int brk) {
        return text;
    }

    /** Takes a node the walk passes through (EscapeAwareFilter keeps the text of a type-21 node). */
    // Stand-in: what the base filter does with the node no file shows; it takes nothing. No file calls it yet.
    public boolean captureToken(DocumentNode node, DocumentNode nd) {
        return false;
    }
}
