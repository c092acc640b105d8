// Stand-in: the handler of the RTF destination of token 2 destination (its content read into the document); here it ignores what it reads, as RtfHandlerBase does (neutral results: nothing is stored).
package app.layout;

/** Reads the RTF destination of token 2 destination (RtfDocumentControls.createHandler). */
public final class CharsetHandler extends RtfHandlerBase {
    public ParseContext document;

    public CharsetHandler(ParseContext document) {
        super(document);
        this.document = document;
    }
}
