// Stand-in: the handler of the RTF bookmark (token 265) destination (its content read into the document); here it ignores what it reads, as RtfHandlerBase does (neutral results: nothing is stored).
package app.layout;

/** Reads the RTF bookmark (token 265) destination (RtfDocumentControls.createHandler). */
public final class BookmarkHandler extends RtfHandlerBase {
    public ParseContext document;

    public BookmarkHandler(ParseContext document) {
        super(document);
        this.document = document;
    }
}
