package app.layout;

/**
 * The handler of the RTF destinations whose content is not kept (RtfDocumentControls gives it for
 * tokens 6, 8 to 20, 112 and 113): it reads the destination through and ignores all of it, as
 * RtfHandlerBase does.
 */
public final class GenericHandler extends RtfHandlerBase {
    public ParseContext document;

    public GenericHandler(ParseContext document) {
        super(document);
        this.document = document;
    }
}
