// Stand-in: the handler of the RTF font table (token 7) destination (its content read into the document); here it ignores what it reads, as RtfHandlerBase does (neutral results: nothing is stored).
package app.layout;

/** Reads the RTF font table (token 7) destination (RtfDocumentControls.createHandler). */
public final class FontTableHandler extends RtfHandlerBase {
    public ParseContext document;

    public FontTableHandler(ParseContext document) {
        super(document);
        this.document = document;
    }
}
