// Stand-in: the handler of the RTF information group (token 116) destination (its content read into the document); here it ignores what it reads, as RtfHandlerBase does (neutral results: nothing is stored).
package app.layout;

/** Reads the RTF information group (token 116) destination (RtfDocumentControls.createHandler). */
public final class InfoHandler extends RtfHandlerBase {
    public ParseContext document;

    public InfoHandler(ParseContext document) {
        super(document);
        this.document = document;
    }
}
