// Stand-in: the handler of the RTF document information (token 79) destination (its content read into the document); here it ignores what it reads, as RtfHandlerBase does (neutral results: nothing is stored).
package app.layout;

/** Reads the RTF document information (token 79) destination (RtfDocumentControls.createHandler). */
public final class DocInfoHandler extends RtfHandlerBase {
    public ParseContext document;

    public DocInfoHandler(ParseContext document) {
        super(document);
        this.document = document;
    }
}
