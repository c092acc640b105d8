package app.layout;

/**
 * Stand-in for what a reader context reads from (DocumentContext.source), with the one member its caller uses:
 * mode, the logger that GraphicFrameParser hands to the reader of a chart's external data part.
 */
public class ContextSource {
    // Stand-in: no file sets the logger of a reader context's source; null, as the other callers of that XmlStreamReader constructor pass.
    public DocumentLogger mode;
}
