package app.layout;

/**
 * Base of the handler of the RTF document destination: RtfDocumentControls reads the document-level
 * control words and destinations and hands everything else on to this base, which handles it as any
 * RtfHandlerBase does.
 */
public abstract class RtfDocumentBase extends RtfHandlerBase {
    public RtfDocumentBase(ParseContext context) {
        super(context);
    }
}
