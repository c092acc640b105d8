// Stand-in: the handler of the RTF binary data (token 121) destination (its content read into the document); here it ignores what it reads, as RtfHandlerBase does (neutral results: nothing is stored).
package app.layout;

/** Reads the RTF binary data (token 121) destination (RtfDocumentControls.createHandler). */
public final class ByteReader extends RtfHandlerBase {
    public ParseContext document;

    public ByteReader(ParseContext document) {
        super(document);
        this.document = document;
    }
}
