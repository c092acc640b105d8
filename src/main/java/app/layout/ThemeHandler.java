// Stand-in: the handler of the RTF theme data (tokens 81 to 86) destination (its content read into the document); here it ignores what it reads, as RtfHandlerBase does (neutral results: nothing is stored).
package app.layout;

/** Reads the RTF theme data (tokens 81 to 86) destination (RtfDocumentControls.createHandler). */
public final class ThemeHandler extends RtfHandlerBase {
    public ParseContext document;

    public ThemeHandler(ParseContext document) {
        super(document);
        this.document = document;
    }
}
