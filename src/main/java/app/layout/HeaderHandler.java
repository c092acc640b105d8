// Stand-in: the handler of the RTF header (token 268) destination (its content read into the document); here it ignores what it reads, as RtfHandlerBase does (neutral results: nothing is stored).
package app.layout;

/** Reads the RTF header (token 268) destination (RtfDocumentControls.createHandler). */
public final class HeaderHandler extends RtfHandlerBase {
    public ParseContext document;

    public HeaderHandler(ParseContext document) {
        super(document);
        this.document = document;
    }
}
