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
}
