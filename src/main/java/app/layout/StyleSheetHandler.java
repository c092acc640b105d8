// Stand-in: the handler of the RTF style sheet (token 28) destination (its content read into the document); here it ignores what it reads, as RtfHandlerBase does (neutral results: nothing is stored).
package app.layout;

/** Reads the RTF style sheet (token 28) destination (RtfDocumentControls.createHandler). */
public final class StyleSheetHandler extends RtfHandlerBase {
    public ParseContext document;

    public StyleSheetHandler(ParseContext document) {
        super(document);
        this.document = document;
    }
}
